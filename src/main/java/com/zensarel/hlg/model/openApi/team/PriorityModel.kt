package com.zensarel.hlg.model.openApi.team

/** A priority a feedback task can have. */
data class PriorityModel(
    val id: String = "",
    val name: String = "",
)
