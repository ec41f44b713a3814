package com.zensarel.hlg.model.hashtag

/** An entry of the hashtag picker's search: type 0 a result (with its post count), 1 a recommendation. */
data class HashTagSearch(
    val type: Int = 0,
    val hashTag: HashTag,
    val linkMediaCount: String? = null,
)
