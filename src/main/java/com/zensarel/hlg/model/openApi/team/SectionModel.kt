package com.zensarel.hlg.model.openApi.team

/** A section a feedback task can have. */
data class SectionModel(
    val id: String = "",
    val name: String = "",
)
