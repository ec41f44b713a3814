/*
 * Shows the refresh response's raw error body text in progressText, or null if unavailable.
 */
package app.feedback.viewmodel

internal class RefreshOpenApiTokenErrorMessageContinuation(
    private val viewModel: FeedbackViewModel
) {
    suspend operator fun invoke(response: retrofit2.Response<*>?) {
        viewModel.progressText.value = response?.errorBody()?.string()
    }
}
