package com.zensarel.hlg.model.search

/** The hot searches. */
data class SearchHotResp(
    val hotList: List<String> = emptyList(),
)
