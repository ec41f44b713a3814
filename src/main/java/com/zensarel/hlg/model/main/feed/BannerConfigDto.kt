package com.zensarel.hlg.model.main.feed

/** The banner on a profile page: an image that opens a web page. */
data class BannerConfigDto(
    val imageUrl: String? = null,
    val h5Url: String? = null,
)
