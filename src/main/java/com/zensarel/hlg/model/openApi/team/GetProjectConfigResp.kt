package com.zensarel.hlg.model.openApi.team

/** The feedback project's form: labels and the sections, types and priorities to pick from. */
data class GetProjectConfigResp(
    val code: Int? = null,
    val msg: String? = null,
    val data: Data? = null,
) {
    val message: String? get() = msg
    val matters: Data? get() = data

    data class Data(
        val title: String? = null,
        val message: String? = null,
        val fieldLabel: String? = null,
        val submitText: String? = null,
        val sections: List<SectionModel> = emptyList(),
        val types: List<TypeModel> = emptyList(),
        val priorities: List<PriorityModel> = emptyList(),
    )
}
