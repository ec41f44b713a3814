package app.feedback.viewmodel

internal class ErrorMessageContinuation(
    private val viewModel: FeedbackViewModel
) {
    suspend operator fun invoke(response: p.E<*>?) {
        // A null response or null c() result sets statusText to null.
        viewModel.statusText.value = response?.c()?.toString()
    }
}
