package com.pelnovik.splash

import com.squareup.moshi.JsonClass

/** A file of a splash (image or video) and its size. */
@JsonClass(generateAdapter = true)
data class MaterialInfo(
    val height: Int = 0,
    val url: String = "",
    val width: Int = 0,
)
