/*
 * Marks the list as ERROR on any failed search. The request type and the throwable are both
 * ignored.
 */
package app.search.user

import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

/**
 * Coroutine to handle search errors
 */
internal suspend fun SearchResultUserViewModel.searchErrorCoroutine(
    requestType: Int,
    e: Throwable
): Unit {
    listState.value = FeedListState.ERROR
    return Unit
}
