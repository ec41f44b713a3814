/*
 * Reports two feed states equal when both the like state and the like count for the current feed's
 * itemId match, so other changes get skipped.
 */
package app.detail.video

import app.media.store.state.FeedStateResult

/**
 * 状态比较器 - 判断状态变化是否相关
 */
class FeedStateComparator(private val transform: FeedStateTransform) : (FeedStateResult?, FeedStateResult?) -> Boolean {
    override fun invoke(old: FeedStateResult?, new: FeedStateResult?): Boolean {
        val feedId = transform.fragment.feed?.itemId
        return old?.likeStates?.get(feedId) == new?.likeStates?.get(feedId) &&
               old?.likeCounts?.get(feedId) == new?.likeCounts?.get(feedId)
    }
}
