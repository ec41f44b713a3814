/*
 * Failure handler that puts the recommendation state into ERROR whatever the request type or
 * exception.
 */
package follow.observers

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.feed.follow.observers.FollowRecommendViewModel

suspend fun FollowRecommendViewModel.handleRecommendLoadError(requestType: Int, e: Throwable) {
    state.value = FeedListState.ERROR
}
