/*
 * Narrows the AppState subscription to feedState. skipRepeats with FeedStateComparator then drops
 * updates that leave the current feed's like state and like count unchanged.
 */
package app.detail.video

import app.media.store.state.AppState
import app.media.store.state.FeedStateResult
import org.rekotlin.Subscription
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/**
 * 状态转换函数 - 将AppState转换为FeedStateResult，仅在当前Feed相关状态变化时更新
 */
class FeedStateTransform(val fragment: VideoDetailFragment) : (Subscription<AppState>) -> Subscription<FeedStateResult> {
    override fun invoke(stateStream: Subscription<AppState>): Subscription<FeedStateResult> {
        return stateStream.select(DetailStateSelector).skipRepeats(FeedStateComparator(this))
    }
}
