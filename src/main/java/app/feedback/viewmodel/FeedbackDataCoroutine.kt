package app.feedback.viewmodel

import p.E

fun FeedbackDataCoroutine(viewModel: FeedbackViewModel, response: E<*>?) {
    // A null response or a null c() result sets the subtitle to null.
    viewModel.subtitle.value = response?.c()?.toString()
}
