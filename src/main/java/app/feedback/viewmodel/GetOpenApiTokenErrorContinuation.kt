/*
 * Any thrown error replaces statusText with one fixed generic message, ignoring its details.
 */
package app.feedback.viewmodel

internal class GetOpenApiTokenErrorContinuation(
    private val viewModel: FeedbackViewModel
) {
    suspend operator fun invoke(error: Throwable) {
        // 请求错误
        viewModel.statusText.value = "Error：未知错误"
    }
}
