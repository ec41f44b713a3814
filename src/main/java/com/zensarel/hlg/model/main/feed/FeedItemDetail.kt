package com.zensarel.hlg.model.main.feed

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** The extra detail of one feed: who charged it, the like count and state, whether it may be downloaded. */
@JsonClass(generateAdapter = true)
data class FeedItemDetail(
    @Json(name = "likeAuthor")
    val authorList: List<Author> = emptyList(),
    val likeNum: String,
    val like: Boolean,
    val downloadStatus: Boolean,
    val upSchema: String? = null,
    // The post's status and audit status (1 normal), as the item's feed entry carries them.
    val itemStatus: Int = 1,
    val auditStatus: Int = 1,
)
