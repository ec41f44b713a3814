/*
 * Writes the response's error body text to statusText, or null if either is missing.
 */
package app.feedback.viewmodel

internal class ErrorMessageContinuation(
    private val viewModel: FeedbackViewModel
) {
    suspend operator fun invoke(response: retrofit2.Response<*>?) {
        viewModel.statusText.value = response?.errorBody()?.string()
    }
}
