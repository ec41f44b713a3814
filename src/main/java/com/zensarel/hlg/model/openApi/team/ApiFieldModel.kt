package com.zensarel.hlg.model.openApi.team

/** A form field of a feedback task and its choices. */
data class ApiFieldModel(
    val key: String = "",
    val name: String = "",
    val options: List<ApiFieldItemModel>? = null,
)
