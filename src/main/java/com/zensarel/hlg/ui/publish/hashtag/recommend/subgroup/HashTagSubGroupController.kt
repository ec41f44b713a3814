/*
 * A typed Epoxy controller that builds one item model per hashtag from the list and the selected
 * tag passed to it as data.
 */
package com.zensarel.hlg.ui.publish.hashtag.recommend.subgroup

import com.airbnb.epoxy.Typed2EpoxyController
import com.zensarel.hlg.model.hashtag.HashTag
import app.publish.hashtag.subgroup.adapter.HashTagItemModel_

class HashTagSubGroupController(val clickListener: (HashTag) -> Unit) : Typed2EpoxyController<List<HashTag>, HashTag>() {

    public override fun buildModels(list: List<HashTag>?, selectedTag: HashTag?) {
        if (list != null) {
            for (tag in list) {
                val hashTagItemModel_ = HashTagItemModel_()
                hashTagItemModel_.id(tag.id)
                hashTagItemModel_.hashTag(tag)
                hashTagItemModel_.clickListener(clickListener)
                // Selection matches by id: with a selected tag of id 5, only the item with id 5 is
                // marked. A null selected tag marks none, and a null list builds nothing.
                hashTagItemModel_.selected(selectedTag?.id == tag.id)
                add(hashTagItemModel_)
            }
        }
    }
}
