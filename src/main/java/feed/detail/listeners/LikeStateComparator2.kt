/*
 * Decides whether two feed states are the same for one LikeImageView by looking up its feedId in
 * likeStates and likeCounts. true means neither value changed.
 */
package feed.detail.listeners

import app.media.store.state.FeedStateResult
import com.zensarel.hlg.ui.components.feed.LikeImageView

/**
 * 按组件的 [LikeImageView.likeKey] 比较点赞状态和文案是否都未变化
 */
class LikeStateComparator2(private val view: LikeImageView) :
    (FeedStateResult?, FeedStateResult?) -> Boolean {
    override fun invoke(m: FeedStateResult?, m1: FeedStateResult?): Boolean {
        val key = view.feedId
        val oldChecked = m?.likeStates?.get(key)
        val newChecked = m1?.likeStates?.get(key)
        val oldText = m?.likeCounts?.get(key)
        val newText = m1?.likeCounts?.get(key)
        // A null state gives null for both lookups, so two null states count as equal.
        return oldChecked == newChecked && oldText == newText
    }
}
