package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.DetailState
import com.zensarel.hlg.ui.components.feed.FeedDescComment
import o.d.r_2

/**
 * Two states count as equal when their comment for this key is the same.
 */
class DescComparisonMapper(val feedDescComment: FeedDescComment) : Function1<r_2<AppState>, r_2<DetailState>> {
    override fun invoke(upstream: r_2<AppState>): r_2<DetailState> {
        return upstream
            .b(DescStateSelector)
            .b { state1: DetailState?, state2: DetailState? ->
                val comment1 = state1?.countMap?.get(feedDescComment.feedId)
                // A null state or a missing key gives null, so two such cases count as equal.
                val comment2 = state2?.countMap?.get(feedDescComment.feedId)
                comment1 == comment2
            }
    }
}
