package com.zensarel.hlg.model.poi

import com.squareup.moshi.JsonClass

/** The place sent with a post: its id and name. */
@JsonClass(generateAdapter = true)
data class LocationPublishItem(
    val tagId: String,
    val content: String,
)
