package com.zensarel.hlg.model.hashtag

import com.zensarel.hlg.model.media.ImageInfo

/** A row of a user's group list; scheme opens the group. */
data class HashTagListItem(
    val id: String = "",
    val hashTagId: String = "",
    val name: String = "",
    val icon: ImageInfo? = null,
    val memberCountText: String = "",
    val scheme: String = "",
    val isFollowed: Boolean = false,
    val memberCount: String = "0",
    val postCount: String = "0",
)
