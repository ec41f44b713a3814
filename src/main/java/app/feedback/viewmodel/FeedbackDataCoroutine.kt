/*
 * Copies a response's error body text into the view model's subtitle.
 */
package app.feedback.viewmodel

import retrofit2.Response as E

fun FeedbackDataCoroutine(viewModel: FeedbackViewModel, response: E<*>?) {
    viewModel.subtitle.value = response?.errorBody()?.string()
}
