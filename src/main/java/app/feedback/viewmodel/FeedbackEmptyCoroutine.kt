/*
 * Takes a response and does nothing with it, acting as a no-op handler.
 */
package app.feedback.viewmodel

import retrofit2.Response as E

fun FeedbackEmptyCoroutine(response: E<*>) {
    // 结果不做处理
}
