/*
 * When the config request throws, writes a fixed unknown-error text to uploadId.
 */
package app.feedback.viewmodel

/**
 * 处理加载表单错误的请求
 */
fun ProjectConfigErrorCoroutine(viewModel: FeedbackViewModel, firstLoad:Boolean?,e: Throwable) {
    viewModel.uploadId.value = "Error：未知错误"
}
