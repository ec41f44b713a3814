package com.zensarel.hlg.model.hashtag

/** A highlighted span [start, end] of a text. */
data class HashTagIndex(
    val start: Int = 0,
    val end: Int = 0,
)
