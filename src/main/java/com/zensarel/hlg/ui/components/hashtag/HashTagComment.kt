/*
 * Moshi model for one hashtag comment: an id paired with the text that the chat button fragment
 * displays.
 */
package com.zensarel.hlg.ui.components.hashtag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashTagComment(
    @Json(name = "commentId")
    val commentId: String,
    @Json(name = "comment")
    val comment: String
)
