/*
 * Holds one feed label's type, name and font color, all three required and non-null when decoded.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedLabelDto(
    @Json(name = "labelType") val labelType: Int,
    @Json(name = "labelName") val labelName: String,
    @Json(name = "fontColor") val fontColor: String
)
