/*
 * Narrows an AppState subscription to feedState. Updates are skipped when LikeStateComparator2
 * finds this view's like state and count unchanged, so subscribers react only to that feed.
 */
package feed.detail.listeners

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult
import com.zensarel.hlg.ui.components.feed.LikeImageView
import org.rekotlin.Subscription

/**
 * stream 映射器：使用组件唯一标识，提取判断
 */
class LikeStateMapper2(private val view: LikeImageView) : (Subscription<AppState>) -> Subscription<FeedStateResult> {

    override fun invoke(it: Subscription<AppState>): Subscription<FeedStateResult> {
        return it.select(LikeStateSelector)
            .skipRepeats(LikeStateComparator2(view))
    }
}
