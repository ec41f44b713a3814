/*
 * Maps the whole app state to its feedState part.
 */
package app.detail.image

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult

object LikeStateMapper2 : (AppState) -> FeedStateResult? {
    override fun invoke(likeState: AppState): FeedStateResult? = likeState.feedState
}
