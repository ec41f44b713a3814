/*
 * Maps an AppState to its commentData, the DetailState that CommentStateMapper selects.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.DetailState

// 从AppState中取出DetailState
object DetailStateSelector : Function1<AppState, DetailState> {
    override fun invoke(appState: AppState): DetailState {
        return appState.commentData
    }
}
