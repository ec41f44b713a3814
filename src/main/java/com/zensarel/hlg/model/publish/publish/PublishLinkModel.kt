package com.zensarel.hlg.model.publish.publish

import com.zensarel.hlg.model.media.ImageInfo

/** A link attached to a publish request. */
data class PublishLinkModel(
    val image: ImageInfo,
    val url: String = "",
    val title: String? = null,
)
