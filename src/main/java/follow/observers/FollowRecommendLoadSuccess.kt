/*
 * Applies a recommendation response. With a body it advances the cursor, replaces or appends
 * users, and updates hasMore and follow status; without one it may clear the list. The final state
 * always comes from the resulting list.
 */
package follow.observers

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.follow.FollowRecommendUserResp
import retrofit2.Response as E
import app.feed.follow.observers.FollowRecommendViewModel

suspend fun FollowRecommendViewModel.handleRecommendLoadSuccess(requestType: Int, response: E<FollowRecommendUserResp>) {
    response.body()?.let { resp ->
        cursor = (cursor.toInt() + 1).toString()
        // Request types 0 and 1 replace the list, any other type appends to it
        when (requestType) {
            0,
            1 -> {
                recommendList.value = resp.users.toMutableList()
            }
            else -> {
                val current = recommendList.value
                // Appending mutates the current list and reassigns it so observers fire; if the
                // list is null the new users are dropped.
                current?.addAll(resp.users)
                recommendList.value = current
            }
        }
        hasMore.value = resp.hasMore
        updateFollowStatus(resp)
    } ?: run {
        // Request type 2 keeps the current list when no body arrives
        if (requestType != 2) {
            recommendList.value = null
            state.value = FeedListState.EMPTY
        }
    }
    // This overrides any state set above, so type 2 without a body still ends NORMAL while a
    // non-empty list remains.
    val currentList = recommendList.value
    if (currentList == null || currentList.isEmpty()) {
        state.value = FeedListState.EMPTY
    } else {
        state.value = FeedListState.NORMAL
    }
}
