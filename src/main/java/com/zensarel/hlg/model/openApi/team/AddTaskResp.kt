package com.zensarel.hlg.model.openApi.team

/** The answer to adding a task: code 0 and the upload token for its attachments, or a message. */
data class AddTaskResp(
    val code: Int? = null,
    val msg: String? = null,
    val data: Data? = null,
) {
    val message: String? get() = msg
    val task: Data? get() = data

    data class Data(val token: String? = null, val signature: String? = null, val taskId: String? = null)
}
