package com.zensarel.hlg.model.tagsearch

/** A page of tag search results. */
data class TagSearchResp(
    val stickers: List<TagSticker>? = null,
    val hasMore: Boolean = false,
    val cursor: String? = null,
)
