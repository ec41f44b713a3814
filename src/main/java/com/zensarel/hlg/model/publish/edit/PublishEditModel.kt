package com.zensarel.hlg.model.publish.edit

import com.zensarel.hlg.model.publish.PublishVideoEditModel
import java.util.UUID

/** One item of the post being edited. type 1 image, 2 video, 3 text, 4 link fills the matching model. */
data class PublishEditModel(
    val id: String = UUID.randomUUID().toString(),
    val type: Int = 1,
    val imageModel: PublishEditImageModel? = null,
    val videoModel: PublishVideoEditModel? = null,
    val inputText: PublishEditInputTextModel? = null,
    val linkModel: PublishEditLinkModel? = null,
    var selected: Boolean = false,
) {
    /** The id the editor lists key the item by. */
    val epoxyId: String get() = id
}
