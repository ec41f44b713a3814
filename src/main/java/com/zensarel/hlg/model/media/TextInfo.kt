package com.zensarel.hlg.model.media

/** A text block in a post. */
data class TextInfo(
    val text: String = "",
    val color: String? = null,
)
