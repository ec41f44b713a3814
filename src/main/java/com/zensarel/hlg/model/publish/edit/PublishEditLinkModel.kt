package com.zensarel.hlg.model.publish.edit

import com.zensarel.hlg.model.media.ImageInfo

/** A link in the editor: the address, its title and cover, and the text shown for it. */
data class PublishEditLinkModel(
    val url: String = "",
    val title: String? = null,
    val cover: ImageInfo? = null,
    val linkText: String? = null,
)
