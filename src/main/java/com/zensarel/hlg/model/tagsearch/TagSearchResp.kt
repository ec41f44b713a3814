package com.zensarel.hlg.model.tagsearch

/** A page of tag search results and the keyword they answer; diyTag offers the search text as a tag of one's own. */
data class TagSearchResp(
    val stickers: List<TagSticker>? = null,
    val hasMore: Boolean = false,
    val cursor: String? = null,
    val keyword: String = "0",
    val diyTag: DiyTag? = null,
)
