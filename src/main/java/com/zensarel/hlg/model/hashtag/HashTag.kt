package com.zensarel.hlg.model.hashtag

import com.zensarel.hlg.model.media.ImageInfo

/** A hashtag (topic group) as lists and the publisher show it. */
data class HashTag(
    val id: String = "",
    val name: String = "",
    val avatar: ImageInfo? = null,
    val heat: String? = null,
    val hotLabel: String? = null,
    val memberCount: String? = null,
    val type: Int = 0,
)
