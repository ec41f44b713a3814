package app.search.user

import app.base.event.EventBus
import app.base.event.model.FollowEvent
import app.feed.list.FeedListState
import app.follow.model.FollowStatus
import com.zensarel.hlg.model.search.SearchUserResp
import retrofit2.Response as E

/**
 * Coroutine to process search responses
 */
internal suspend fun SearchFilterViewModel.searchResponseCoroutine(
    requestType: Int,
    response: E<SearchUserResp>
): Unit {
    val pagedData = response.a()
    // A null payload leaves all state, including cursor and hasMore, unchanged.
    if (pagedData == null) return
    
    // Check if we have any results
    val items = pagedData.users
    if (items.isNullOrEmpty()) {
        hasResults.value = 0
    } else {
        hasResults.value = 1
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
    setCursor(pagedData.cursor)
}
