package app.main.content.profile

import android.view.ViewParent
import com.zensarel.hlg.R
import com.zensarel.hlg.model.hashtag.HashTagListItem

/** HashTagGroupItem as Epoxy generates it: its layout, its holder and the setter the about list calls. */
open class HashTagGroupItem_ : HashTagGroupItem() {
    override fun getDefaultLayout(): Int = R.layout.hash_tag_group_item

    override fun createNewHolder(parent: ViewParent): HashTagGroupViewHolder = HashTagGroupViewHolder()

    fun hashTagListItem(hashTagListItem: HashTagListItem): HashTagGroupItem_ {
        this.hashTagListItem = hashTagListItem
        return this
    }
}
