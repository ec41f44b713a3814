package follow.observers

import app.feed.list.FeedListState
import app.feed.follow.observers.FollowRecommendViewModel

suspend fun FollowRecommendViewModel.handleRecommendLoadError(requestType: Int, e: Throwable) {
    // The request type and throwable are ignored, so every failure ends in ERROR.
    loadState.value = FeedListState.ERROR
}
