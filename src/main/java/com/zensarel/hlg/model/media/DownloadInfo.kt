package com.zensarel.hlg.model.media

/** Where to download a post's medium from, and how to save it. */
data class DownloadInfo(
    val url: String = "",
    val type: Int = 0,
    val fileName: String? = null,
    val mimeType: String? = null,
)
