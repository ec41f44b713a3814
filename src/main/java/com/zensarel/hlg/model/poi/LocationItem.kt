package com.zensarel.hlg.model.poi

import com.zensarel.hlg.model.hashtag.HashTagIndex

/** A place (POI): its id, name, address and the part of the name a search matched. */
data class LocationItem(
    val poiId: String = "",
    val name: String = "",
    val address: String? = null,
    val hashTagIndexes: List<HashTagIndex>? = null,
    val id: String = poiId,
) {
    val poiName: String get() = name
}
