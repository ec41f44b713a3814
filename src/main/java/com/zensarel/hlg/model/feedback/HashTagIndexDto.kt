package com.zensarel.hlg.model.feedback

import com.zensarel.hlg.model.hashtag.HashTag
import com.zensarel.hlg.model.media.ImageInfo

/** A channel of the home page: its hashtag, its place among the channels and how it is shown. */
data class HashTagIndexDto(
    val hashTag: HashTag,
    val index: Int = 0,
    val name: String = "",
    val description: String = "",
    val icon: String = "",
    val avatar: ImageInfo = ImageInfo(),
)
