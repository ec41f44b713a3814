package com.zensarel.hlg.model.openApi.team

/** The feedback project's form: labels and the sections, types and priorities to pick from. */
data class GetProjectConfigResp(
    val code: Int? = null,
    val msg: String? = null,
    val data: Data? = null,
) {
    data class Data(
        val fieldLabel: String? = null,
        val submitText: String? = null,
        val sections: List<SectionModel> = emptyList(),
        val types: List<TypeModel> = emptyList(),
        val priorities: List<PriorityModel> = emptyList(),
    )
}
