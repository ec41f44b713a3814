package com.zensarel.hlg.model.media

/** One medium of a post. type 1 is an image, 2 a video, 3 a text, 4 a link. */
data class FeedMediaInfo(
    val mediaId: String = "",
    val type: Int = 1,
    val imageInfo: ImageInfo? = null,
    val videoInfo: VideoInfo? = null,
    val linkInfo: LinkInfo? = null,
    val textInfo: TextInfo? = null,
)
