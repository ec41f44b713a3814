/*
 * Asks the red-dot API for the follow tab's dot state and hands a successful response to
 * FollowRedDotShowCoroutine.
 */
package app.feed.content

import app.api.requestApi
import app.api.RedDotApi

//关注小红点请求
internal class FollowRedDotLoadCoroutine(
    private val viewModel: FeedViewModel
) {
    suspend operator fun invoke(): Unit {
        viewModel.requestApi(block = { RedDotApi.getApi().getRedDot() }, success = { FollowRedDotShowCoroutine()(it) })
    }
}
