package com.zensarel.hlg.model.share

/** A link to share a post or user on one platform: the page, its short form and the texts to show. */
data class ShareLink(
    val url: String = "",
    val shortUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    val description: String? = null,
)
