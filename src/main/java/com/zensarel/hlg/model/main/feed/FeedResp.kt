/*
 * Holds one page of feed results; every field has a default, so any of its keys may be absent from
 * the JSON.
 */
package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedResp(
  @Json(name = "columnType") val columnType : Int = 1,
  @Json(name = "data") val data: List<Feed>? = null,
  @Json(name = "hasMore") var hasMore: Boolean = false,
  @Json(name = "pageNo") val pageNo: String = "0",
  @Json(name = "recTimeStamp") val recTimeStamp: String = "0",
  @Json(name = "requestId") val requestId: String = "0",
  @Json(name = "noFeedPicUrl")  val noFeedPicUrl: String? = null,
)
