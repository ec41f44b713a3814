package com.zensarel.hlg.model.follow

/** A page of users recommended to follow. */
data class FollowRecommendUserResp(
    val users: List<FollowRecommend> = emptyList(),
    val hasMore: Boolean = false,
    val refreshing: Boolean = false,
)
