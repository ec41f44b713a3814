package com.zensarel.hlg.model.follow

/** The body that follows (status 0) or unfollows (status 1) a hashtag group. */
data class HashTagFollowPost(
    val hashtagId: String,
    val status: Int,
)
