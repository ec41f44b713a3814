package com.zensarel.hlg.model.main.feed

/** A page of the users who charged a feed. */
data class ChargeListResp(
    val authors: List<Author> = emptyList(),
    val hasMore: Boolean = false,
    val cursor: String? = null,
)
