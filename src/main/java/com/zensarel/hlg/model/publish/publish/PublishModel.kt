package com.zensarel.hlg.model.publish.publish

import com.zensarel.hlg.model.publish.PublishVideoEditModel

/** One medium of a publish request; type 1 image, 2 video, 3 text, 4 link fills the matching field. */
data class PublishModel(
    val type: Int,
    val image: PublishImageModel? = null,
    val video: PublishVideoEditModel? = null,
    val inputText: PublishInputTextModel? = null,
    val attachLink: PublishLinkModel? = null,
)
