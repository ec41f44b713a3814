/*
 * Compares two detail states only by their countMap entry for the button's feedId.
 */
package feed.detail.listeners

import app.media.store.state.DetailState

// 两个状态中当前评论键对应的值相同时视为未变化
class CommentKeyEqualityPredicate(val stateMapper: CommentStateMapper) : Function2<DetailState?, DetailState?, Boolean> {
    override fun invoke(oldState: DetailState?, newState: DetailState?): Boolean {
        // A null state or a missing key gives null, and two nulls count as equal.
        val s1 = oldState?.countMap?.get(stateMapper.button.feedId)
        val s2 = newState?.countMap?.get(stateMapper.button.feedId)
        return s1 == s2
    }
}
