/*
 * Describes an avatar image by its url, with optional height and width that default to null.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AvatarMediaInfo(
  @Json(name = "height")
  val height: Int? = null,
  @Json(name = "width")
  val width: Int? = null,
  @Json(name = "url")
  val url: String,
)
