package com.zensarel.hlg.model.openApi.team

/** A type a feedback task can have. */
data class TypeModel(
    val id: String = "",
    val name: String = "",
)
