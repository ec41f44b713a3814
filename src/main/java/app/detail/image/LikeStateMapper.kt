package app.detail.image

import app.client.core.base.store.state.AppState
import app.client.core.base.store.state.FeedStateResult

object LikeStateMapper2 : (AppState) -> FeedStateResult? {
    /**
     * Picks the feed state from the app state; it is null when there is none.
     */
    override fun invoke(likeState: AppState): FeedStateResult? = likeState.feedStateResult()
}
