/*
 * Narrows the app state subscription to the comment data and drops updates whose count for this
 * comment view's feedId is unchanged.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.DetailState
import com.zensarel.hlg.ui.components.feed.FeedDescComment
import org.rekotlin.Subscription

class DescComparisonMapper(val feedDescComment: FeedDescComment) : Function1<Subscription<AppState>, Subscription<DetailState>> {
    override fun invoke(upstream: Subscription<AppState>): Subscription<DetailState> {
        return upstream
            .select(DescStateSelector)
            .skipRepeats { state1: DetailState?, state2: DetailState? ->
                val comment1 = state1?.countMap?.get(feedDescComment.feedId)
                val comment2 = state2?.countMap?.get(feedDescComment.feedId)
                // An absent state or feedId gives null on that side, so null against null counts
                // as unchanged and is skipped.
                comment1 == comment2
            }
    }
}
