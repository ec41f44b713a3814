/*
 * Holds a list of Splash entries and an optional SplashConfig, read from the keys data and config.
 */
package com.pelnovik.splash

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashResp(
        @Json(name = "data")
        val data: List<Splash>,

        @Json(name = "config")
        val config: SplashConfig?
)
