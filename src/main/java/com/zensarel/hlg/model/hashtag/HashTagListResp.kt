package com.zensarel.hlg.model.hashtag

/** A page of groups. */
data class HashTagListResp(
    val list: List<HashTagListItem>? = null,
    val hasMore: Boolean = false,
    val cursor: String? = null,
)
