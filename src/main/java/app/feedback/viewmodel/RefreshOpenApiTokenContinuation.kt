/*
 * Processes the token refresh response. Code zero with data replaces tokenInfo, code 40047 sets
 * loading to true, and every other code writes an error to progressText. Unlike the other error
 * cases here, the zero-without-data case reports to statusText, not progressText.
 */
package app.feedback.viewmodel

import com.zensarel.hlg.model.openApi.token.RefreshTokenResp

internal class RefreshOpenApiTokenContinuation(
    private val viewModel: FeedbackViewModel
) {
    suspend operator fun invoke(data: retrofit2.Response<RefreshTokenResp>) {
        out@ when (val response = data.body()) {
            null -> {

            }

            else -> {
                when (val code = response.code) {
                    null -> {

                    }

                    0 -> {
                        inner@ when (val data = response.data) {
                            null -> {
                                // 请求错误
                                viewModel.statusText.value = "Error：未知错误"
                            }

                            else -> {
                                viewModel.tokenInfo.value = data
                                // 请求成功
                            }
                        }
                    }

                    // This code bypasses the message path entirely, so progressText keeps its
                    // previous value.
                    40047 -> {
                        viewModel.loading.value = true
                    }

                    else -> {
                        // Example: code 7 with no msg gives the generic unknown-error text.
                        val msg = response.msg
                        if (null != msg) {
                            // 请求错误
                            viewModel.progressText.value = "Error：code【${response.code}】${msg}"
                        } else {
                            // 请求错误
                            viewModel.progressText.value = "Error：未知错误"
                        }
                    }
                }
            }
        }
    }
}
