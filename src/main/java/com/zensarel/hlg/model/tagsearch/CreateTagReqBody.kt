package com.zensarel.hlg.model.tagsearch

/** The body that creates a tag of the user's own. */
data class CreateTagReqBody(
    val content: String,
    val userId: String,
)
