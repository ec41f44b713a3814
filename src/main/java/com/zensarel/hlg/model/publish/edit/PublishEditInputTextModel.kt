package com.zensarel.hlg.model.publish.edit

/** A text block in the editor: its text, alignment, colour and style. */
data class PublishEditInputTextModel(
    val text: String = "",
    val alignType: Int = 0,
    val color: String? = null,
    val style: String? = null,
)
