package com.zensarel.hlg.model.discovery

/** A page of a hashtag ranking. */
data class HashTagRankResp(
    val rankList: List<HashTagRanking> = emptyList(),
    val lastId: String = "0",
    val notice: String? = null,
    val pageNumber: Int = 0,
    val hasMore: Boolean = false,
    val updateTime: String? = null,
)
