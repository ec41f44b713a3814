/*
 * Holds one filter entry with four strings and two ints. Every field has a default, so a missing
 * JSON key falls back to an empty string or zero.
 */
package com.zensarel.hlg.model.publish

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterParams(
    @Json(name = "filterName")
    var name: String = "",
    @Json(name = "resourceName")
    var resourceName:String = "",
    @Json(name = "resource")
    var resource:String = "",
    @Json(name = "icon")
    var icon:String = "",
    @Json(name = "priority")
    var priority:Int = 0,
    @Json(name = "dimension")
    var dimension:Int = 0,
)
