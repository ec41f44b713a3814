package com.zensarel.hlg.model.poi

/** The places picked lately, newest first. */
data class LocationHistory(
    val items: List<LocationItem> = emptyList(),
)
