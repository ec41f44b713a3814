/*
 * Selector that returns the app state's feedState for LikeStateMapper's subscription.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult

object FeedDescLikeSelector : Function1<AppState, FeedStateResult> {
    override fun invoke(state: AppState): FeedStateResult {
        return state.feedState
    }
}
