package app.search.user

import app.base.event.EventBus
import app.base.event.model.FollowEvent
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.search.SearchUserResp
import retrofit2.Response as E

/**
 * Coroutine to process search responses
 */
internal suspend fun SearchResultUserViewModel.searchResponseCoroutine(
    requestType: Int,
    response: E<SearchUserResp>
): Unit {
    val pagedData = response.body()
    // A null payload leaves all state, including cursor and hasMore, unchanged.
    if (pagedData == null) return
    
    // Check if we have any results
    val items = pagedData.items
    if (items.isNullOrEmpty()) {
        resultFlag.value = 0
    } else {
        resultFlag.value = 1
    }
    
    // One FollowEvent is posted per returned user before the list is updated.
    items?.forEach {
        EventBus.get().post(FollowEvent(it.userId, FollowStatus(
            it.followStatus, it.followMeStatus)))
    }
    if (requestType == 0 || requestType == 1) {
        // Request types 0 and 1 replace the items
        users.value = items?.let { it.toMutableList() }
    } else {
        // Other request types append the items
        items?.let {
            // If no list exists yet, appended items are dropped and users stays null.
            val currentItems = users.value
            currentItems?.addAll(it)
            users.value = currentItems
        }
    }
    
    // Update UI state based on content
    val currentItems = users.value
    // Uses the merged list, so an empty appended page after earlier results still gives NORMAL.
    if (currentItems.isNullOrEmpty()) {
        listState.value = FeedListState.EMPTY
    } else {
        listState.value = FeedListState.NORMAL
    }
    
    hasMore.value = pagedData.hasMore
    cursor = pagedData.cursor
}
