package com.zensarel.hlg.model.media

import com.squareup.moshi.JsonClass
import com.zensarel.hlg.model.tagsearch.TagSticker

/** An image: its size and address, and for published images its name, tag stickers and rotation. */
@JsonClass(generateAdapter = true)
data class ImageInfo(
    val height: Int = 0,
    val width: Int = 0,
    val url: String = "",
    val name: String? = null,
    val stickers: List<TagSticker>? = null,
    val rotation: Float = 0f,
)
