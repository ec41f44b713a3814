package com.zensarel.hlg.model.media

/** A link card in a post. */
data class LinkInfo(
    val url: String = "",
    val title: String? = null,
    val desc: String? = null,
    val image: ImageInfo? = null,
    val cover: ImageInfo? = null,
)
