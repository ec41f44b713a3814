package com.zensarel.hlg.model.publish.publish

/** A text block of a publish request and its style. */
data class PublishInputTextModel(
    val text: String = "",
    val richTextInfo: String? = null,
)
