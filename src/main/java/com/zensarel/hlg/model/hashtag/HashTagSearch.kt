package com.zensarel.hlg.model.hashtag

/** A hashtag found by a search, with the matched part of its name. */
data class HashTagSearch(
    val id: String = "",
    val name: String = "",
    val heat: String? = null,
    val hashTagIndexes: List<HashTagIndex>? = null,
)
