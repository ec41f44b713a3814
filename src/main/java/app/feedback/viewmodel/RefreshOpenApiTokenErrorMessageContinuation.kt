package app.feedback.viewmodel

internal class RefreshOpenApiTokenErrorMessageContinuation(
    private val viewModel: FeedbackViewModel
) {
    suspend operator fun invoke(response: p.E<*>?) {
        // A null response or null c() result sets progressText to null.
        viewModel.progressText.value = response?.c()?.toString()
    }
}
