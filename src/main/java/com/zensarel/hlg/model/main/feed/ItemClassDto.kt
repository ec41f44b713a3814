package com.zensarel.hlg.model.main.feed

/** The class (or tab) a feed belongs to. */
data class ItemClassDto(
    val classId: String = "",
    val className: String = "",
)
