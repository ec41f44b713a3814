package com.zensarel.hlg.model.main.feed

/** A page of a fans or follows list. */
data class FansResp(
    val fans: List<Fan> = emptyList(),
    val hasMore: Boolean = false,
    val cursor: String? = null,
)
