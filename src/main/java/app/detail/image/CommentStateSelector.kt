package app.detail.image

import app.media.state.AppState
import app.media.state.FeedStateResult

/**
 * Holds no state, so this one object serves every mapper.
 */
object CommentStateSelector : Function1<AppState, FeedStateResult> {

    override fun invoke(it: AppState): FeedStateResult {
        return it.feedStateResult()
    }
}
