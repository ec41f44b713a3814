package com.zensarel.hlg.model.openApi.team

/** The extra form fields of the feedback project. */
data class GetFieldsResp(
    val code: Int? = null,
    val msg: String? = null,
    val data: List<ApiFieldModel>? = null,
) {
    val message: String? get() = msg
    val fields: List<ApiFieldModel>? get() = data
}
