package com.zensarel.hlg.model.tagsearch

/** The stickers picked lately. */
data class TagSearchHistory(
    val stickers: List<TagSticker> = emptyList(),
)
