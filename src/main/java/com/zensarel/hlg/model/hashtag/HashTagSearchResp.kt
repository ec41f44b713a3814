package com.zensarel.hlg.model.hashtag

/** A page of hashtag search results. */
data class HashTagSearchResp(
    val list: List<HashTagSearch>? = null,
    val hasMore: Boolean = false,
    val cursor: String = "0",
    val offset: Int = 0,
)
