package app.feedback.viewmodel

import p.E

/**
 * The response is ignored, so no view-model state changes here.
 */
fun FeedbackEmptyCoroutine(response: E<*>) {
    // 结果不做处理
}
