package com.pelnovik.splash

/** A file of a splash (image or video) and its size. */
data class MaterialInfo(
    val height: Int = 0,
    val url: String = "",
    val width: Int = 0,
)
