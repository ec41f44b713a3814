/*
 * Error handler for a recommendation request: stores the error body text, null when there is no
 * response or body, then sets ERROR.
 */
package follow.observers

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import retrofit2.Response as E
import app.feed.follow.observers.FollowRecommendViewModel

suspend fun FollowRecommendViewModel.handleRecommendErrorMessage(requestType: Int, response: E<*>?) {
    errorMessage.value = response?.errorBody()?.string()
    state.value = FeedListState.ERROR
}
