package com.zensarel.hlg.model.follow

import com.zensarel.hlg.model.main.feed.Author

/** A user recommended to follow. */
data class FollowRecommend(
    val user: Author,
    val reason: String? = null,
)
