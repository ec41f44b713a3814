package com.zensarel.hlg.model.main.feed

/** A user's verification badge: type 1 is personal. */
data class CertificateInfo(
    val type: Int = 0,
    val name: String? = null,
    val text: String? = null,
)
