package com.zensarel.hlg.model.publish

/** The signature that authorises a video upload. */
data class VideoSignatureResp(
    val signature: String = "",
)
