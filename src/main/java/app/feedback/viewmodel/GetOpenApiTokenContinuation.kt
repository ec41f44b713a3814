/*
 * Processes the token response. On code zero it stores the returned data as tokenInfo; otherwise
 * it reports a failure in statusText, using the server message when one is present. A missing body
 * or code changes nothing.
 */
package app.feedback.viewmodel

import com.zensarel.hlg.model.openApi.token.GetTokenResp

internal class GetOpenApiTokenContinuation(
    private val viewModel: FeedbackViewModel
){
    suspend operator fun invoke(data: retrofit2.Response<GetTokenResp>) {
        out@ when (val resp = data.body()) {
            null -> {

            }

            else -> {
                when (val code = resp.code) {
                    null -> {

                    }

                    0 -> {
                        // Code zero alone is not taken as success: without data, the same generic
                        // error as a failure is shown.
                        inner@ when (val data = resp.data) {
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

                    else -> {
                        val msg = resp.msg
                        if (null != msg) {
                            // 请求错误
                            viewModel.statusText.value = "Error：code【${resp.code}】${msg}"
                        } else {
                            // 请求错误
                            viewModel.statusText.value = "Error：未知错误"
                        }
                    }
                }
            }
        }
    }
}
