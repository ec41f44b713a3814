/*
 * Picks the feedState part of the app state for CommentStateMapper's subscription.
 */
package app.detail.image

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult

object CommentStateSelector : Function1<AppState, FeedStateResult> {

    override fun invoke(it: AppState): FeedStateResult {
        return it.feedState
    }
}
