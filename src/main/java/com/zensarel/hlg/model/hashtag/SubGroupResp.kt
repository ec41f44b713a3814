package com.zensarel.hlg.model.hashtag

/** A page of a hashtag's sub groups. */
data class SubGroupResp(
    val list: List<HashTag> = emptyList(),
    val hasMore: Boolean = false,
    val lastId: String = "0",
)
