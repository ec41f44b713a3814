package com.zensarel.hlg.model.search

/** The user's past searches, newest first. */
data class SearchHistory(
    val histories: List<String> = emptyList(),
)
