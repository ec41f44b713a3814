/*
 * Narrows an app state subscription to feedState and passes an update on only when the like flag
 * or like count changes for this view's feedId.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult
import com.zensarel.hlg.ui.components.feed.FeedDescLike
import org.rekotlin.Subscription

class LikeStateMapper(val feedDescLike: FeedDescLike) : Function1<Subscription<AppState>, Subscription<FeedStateResult>> {
    override fun invoke(upstream: Subscription<AppState>): Subscription<FeedStateResult> {
        return upstream
            .select(FeedDescLikeSelector)
            .skipRepeats { state1: FeedStateResult?, state2: FeedStateResult? ->
                val likeStates1 = state1?.likeStates
                val likeStates2 = state2?.likeStates
                val likeCounts1 = state1?.likeCounts
                val likeCounts2 = state2?.likeCounts
                
                // An update is skipped only if both values match. A flag change with an equal
                // count still passes.
                likeStates1?.get(feedDescLike.feedId) == likeStates2?.get(feedDescLike.feedId) &&
                likeCounts1?.get(feedDescLike.feedId) == likeCounts2?.get(feedDescLike.feedId)
            }
    }
}
