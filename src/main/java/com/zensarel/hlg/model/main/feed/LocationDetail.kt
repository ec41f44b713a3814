package com.zensarel.hlg.model.main.feed

/** A place's page header. */
data class LocationDetail(
    val poiId: String = "",
    val name: String = "",
    val address: String? = null,
)
