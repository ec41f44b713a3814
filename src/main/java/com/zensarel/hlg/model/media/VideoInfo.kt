package com.zensarel.hlg.model.media

/** A video: its size, address and, when the server has one, its streaming manifest. */
data class VideoInfo(
    val height: Int = 0,
    val width: Int = 0,
    val url: String = "",
    val manifest: String? = null,
)
