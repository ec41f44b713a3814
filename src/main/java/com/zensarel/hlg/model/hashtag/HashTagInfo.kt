package com.zensarel.hlg.model.hashtag

import com.zensarel.hlg.model.media.ImageInfo

/** The groups card on a profile: how many groups, an image and a line of text. */
data class HashTagInfo(
    val count: Int = 0,
    val image: ImageInfo? = null,
    val desc: String? = null,
)
