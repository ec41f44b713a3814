/*
 * Opens the hashtag screen for the first hashtag of the fragment's feed. A null feed or tag list
 * passes a null id and an empty name, while an empty list makes get(0) throw.
 */
package app.detail.ui

import android.view.View
import com.zensarel.hlg.ui.detail.DetailHeaderGroupFragment
import com.zensarel.hlg.ui.hashtag.HashTagActivity

class HashTagClickListener(private val fragment: DetailHeaderGroupFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        val companion = HashTagActivity.Companion
        val feed = this.fragment.feed
        companion.navigateToHashTag(feed?.hashTags?.get(0)?.id, feed?.hashTags?.get(0)?.name.orEmpty())
    }
}
