package com.zensarel.hlg.model.openApi.token

/** An open API token pair and when the access token expires (epoch millis as text). */
data class TokenServiceRespModel(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expireTime: String? = null,
)
