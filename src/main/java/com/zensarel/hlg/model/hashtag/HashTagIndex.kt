package com.zensarel.hlg.model.hashtag

import com.squareup.moshi.JsonClass

/** A highlighted span [start, end] of a text. */
@JsonClass(generateAdapter = true)
data class HashTagIndex(
    val start: Int = 0,
    val end: Int = 0,
)
