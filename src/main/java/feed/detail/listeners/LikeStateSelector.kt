/*
 * Picks the whole feedState from AppState. Filtering to a single feed happens in
 * LikeStateComparator2.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult

object LikeStateSelector : (AppState) -> FeedStateResult {
    override fun invoke(state: AppState): FeedStateResult {
        return state.feedState
    }
}
