package com.zensarel.hlg.model.share

/** A post's share page and the QR code that opens it. */
data class ShareResp(
    val url: String? = null,
    val qrCode: String? = null,
)
