/*
 * Handles the body of the add-task response. A zero code stores the returned token and builds a
 * confirmation string from it, any other non-null code reports an error in subtitle, and a missing
 * body or code changes nothing.
 */
package app.feedback.viewmodel

import com.zensarel.hlg.model.openApi.team.AddTaskResp

internal class AddTaskContinuation(
    private val viewModel: FeedbackViewModel
) {
    suspend operator fun invoke(data: retrofit2.Response<AddTaskResp>) {
        out@ when (val response = data.body()) {
            null -> {

            }

            else -> {
                when (val code = response.code) {
                    null -> {

                    }

                    0 -> {
                        viewModel.uploadToken.value = response.data?.token
                        // Reads uploadToken back after the assignment, so a null token shows up as
                        // the text null inside the brackets.
                        viewModel.coverUrl.value =
                            "提交成功！【${viewModel.uploadToken.value}】"
                        // 请求成功
                    }

                    else -> {
                        val msg = response.msg
                        if (null != msg) {
                            // 请求错误
                            viewModel.subtitle.value = "Error：code【${response.code}】${msg}"
                        } else {
                            // 请求错误
                            viewModel.subtitle.value = "Error：未知错误"
                        }
                    }
                }
            }
        }
    }
}
