package com.zensarel.hlg.model.main.feed

/** The subtitle track of a video feed. */
data class SubtitleInfo(
    val url: String? = null,
    val language: String? = null,
)
