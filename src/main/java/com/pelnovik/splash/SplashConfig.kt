package com.pelnovik.splash

import com.squareup.moshi.JsonClass

/** How long splashes show (millis) and how often each may be shown. */
@JsonClass(generateAdapter = true)
data class SplashConfig(
    val duration: Long,
    val showCount: Int,
)
