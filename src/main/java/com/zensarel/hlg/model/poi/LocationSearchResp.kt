package com.zensarel.hlg.model.poi

/** A page of the place search: the places, whether more follow, and the cursor of the next page. */
data class LocationSearchResp(
    val items: Array<LocationItem>? = null,
    val hasMore: Boolean = false,
    val cursor: String? = null,
)
