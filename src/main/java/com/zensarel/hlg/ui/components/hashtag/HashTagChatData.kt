/*
 * Moshi model for a hashtag's chat summary: its id, unread and comment counts, an open flag that
 * defaults to false, and its comments.
 */
package com.zensarel.hlg.ui.components.hashtag

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HashTagChatData(
    @Json(name = "hashtagId")
    val hashtagId: String,
    @Json(name = "unreadNum")
    val unreadNum: String,
    @Json(name = "commentCount")
    val commentCount: Int,
    @Json(name = "open")
    val open: Boolean = false,
    @Json(name = "commentList")
    val commentList: List<HashTagComment>
)
