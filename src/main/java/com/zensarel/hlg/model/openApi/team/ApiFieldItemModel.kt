package com.zensarel.hlg.model.openApi.team

/** One choice of a form field. */
data class ApiFieldItemModel(
    val name: String = "",
    val value: String = "",
)
