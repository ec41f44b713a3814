/*
 * A page of hashtags from a publish response: two nullable lists, a hasMore flag that defaults to
 * false, and a page number kept as a string that defaults to "0".
 */
package com.zensarel.hlg.model.publish

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zensarel.hlg.model.hashtag.HashTag

@JsonClass(generateAdapter = true)
data class HashTagListPublishResp(
    @Json(name = "hashtagShowDtoList") val hashTagShowDtoList: List<HashTag>?,
    @Json(name = "hashtagList") val hashTagList: List<HashTag>?,
    @Json(name = "hasMore") var hasMore: Boolean = false,
    @Json(name = "pageNo") val pageNo: String = "0",
)
