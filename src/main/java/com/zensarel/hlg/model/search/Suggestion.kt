package com.zensarel.hlg.model.search

import com.zensarel.hlg.model.hashtag.HashTagIndex

/** A search suggestion and the parts of it that match what was typed. */
data class Suggestion(
    val text: String = "",
    val indexes: List<HashTagIndex> = emptyList(),
)
