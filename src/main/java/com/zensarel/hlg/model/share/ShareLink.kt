package com.zensarel.hlg.model.share

/**
 * A link to share a post or user on one platform: the page and its short form, the texts and image
 * to show, the share's id and token, its type, and a non-zero errorCode when sharing is refused.
 */
data class ShareLink(
    val url: String = "",
    val shortUrl: String? = null,
    val title: String? = null,
    val content: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val shareId: String = "",
    val token: String? = null,
    val shareType: Int? = 2,
    val errorCode: Int? = 0,
)
