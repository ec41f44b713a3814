package com.zensarel.hlg.model.share

/** What a web page asks the app to share. */
data class ShareUrlModel(
    val logo: String? = null,
    val title: String? = null,
    val content: String? = null,
    val shareUrl: String? = null,
    val imageUrl: String? = null,
)
