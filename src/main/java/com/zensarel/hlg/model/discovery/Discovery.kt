package com.zensarel.hlg.model.discovery

/** A block of the discovery page: a user ranking or a hashtag ranking. */
data class Discovery(
    val type: Int = 0,
    val authorRankings: List<AuthorRanking>? = null,
    val hashTagRankings: List<HashTagRanking>? = null,
)
