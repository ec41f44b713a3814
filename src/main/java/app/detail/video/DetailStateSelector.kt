/*
 * Picks the feed slice out of the whole app state, for use as a store subscription selector.
 */
package app.detail.video

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult

/**
 * 状态选择器 - 选择相关状态字段
 */
object DetailStateSelector : (AppState) -> FeedStateResult {
    override fun invoke(state: AppState): FeedStateResult = state.feedState
}
