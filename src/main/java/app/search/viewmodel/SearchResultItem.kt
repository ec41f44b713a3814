package app.search.viewmodel

import e.s.t.a.d_2

/** One switch of the switch config as `SearchViewModel` lists it: its place, key, entry, value and policy type. */
data class SearchResultItem(
    val id: Long,
    val key: String,
    val switchConfig: d_2,
    val value: Any?,
    val version: Int,
)
