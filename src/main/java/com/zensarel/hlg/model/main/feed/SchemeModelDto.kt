package com.zensarel.hlg.model.main.feed

/** A named link attached to a feed. */
data class SchemeModelDto(
    val name: String? = null,
    val url: String? = null,
)
