/*
 * Shows a fixed unknown-error subtitle whatever the thrown exception says.
 */
package app.feedback.viewmodel

/**
 * 处理加载反馈错误的请求
 */
fun FeedbackErrorCoroutine(viewModel: FeedbackViewModel, e: Throwable) {
    viewModel.subtitle.value = "Error：未知错误"
}
