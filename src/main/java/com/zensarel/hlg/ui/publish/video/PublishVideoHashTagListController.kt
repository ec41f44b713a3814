/*
 * Builds one hashtag row per list entry, with position as the id. Every row shares the
 * constructor's click listener. A row is marked selected when its id equals currentSelectTag's id,
 * and changing either property schedules a rebuild.
 */
package com.zensarel.hlg.ui.publish.video

import app.publish.hashtag.subgroup.adapter.HashTagItemModel_
import com.zensarel.hlg.model.hashtag.HashTag

import com.airbnb.epoxy.EpoxyController

class PublishVideoHashTagListController(
    private val clickListener: ((HashTag) -> Unit)? = null
) : EpoxyController() {

    var currentSelectTag: HashTag? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    var hashtagList: List<HashTag>? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        hashtagList?.forEachIndexed { index, hashTag ->
            add(
                HashTagItemModel_().id(index)
                    .hashTag(hashTag)
                    .clickListener(clickListener)
                    .selected(currentSelectTag?.id == hashTag.id)
            )
        }
    }
}
