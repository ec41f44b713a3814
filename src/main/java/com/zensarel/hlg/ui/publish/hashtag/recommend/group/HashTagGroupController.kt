/*
 * An Epoxy controller that turns a hashtag list into selectable item models, rebuilding whenever
 * the list or the selected tag changes.
 */
package com.zensarel.hlg.ui.publish.hashtag.recommend.group

import com.airbnb.epoxy.EpoxyController
import com.zensarel.hlg.model.hashtag.HashTag
import app.hashtag.recommend.select.HashTagSelectModel_

class HashTagGroupController(val clickListener: (HashTag) -> Unit) : EpoxyController() {
    /**
     * Both setters call requestModelBuild, so assigning either property is enough to refresh the
     * list.
     */
    var currentSelectTag: HashTag? = null
        set(value) {
            field = value
            requestModelBuild()
        }
    var hashTagList: List<HashTag>? = null
        set(list) {
            field = list
            requestModelBuild()
        }

    public override fun buildModels() {
        val list = hashTagList
        if (list != null) {
            for (tag in list) {
                val hashTagGroupItemModel_ = HashTagSelectModel_()
                hashTagGroupItemModel_.id(tag.id)
                hashTagGroupItemModel_.clickListener(clickListener)
                hashTagGroupItemModel_.hashTag(tag)
                // Selection uses HashTag equality, so a null selection marks no item. A null list
                // builds no models.
                hashTagGroupItemModel_.selected(currentSelectTag == tag)
                add(hashTagGroupItemModel_)
            }
        }
    }
}
