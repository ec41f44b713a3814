/*
 * Any thrown refresh error sets progressText to the fixed generic error message.
 */
package app.feedback.viewmodel

internal class RefreshOpenApiTokenErrorContinuation(
    private val viewModel: FeedbackViewModel
) {
    suspend operator fun invoke(error: Throwable) {
        // 请求错误
        viewModel.progressText.value = "Error：未知错误"
    }
}
