package app.search.user

import app.feed.list.FeedListState

/**
 * Coroutine to handle search errors
 */
internal suspend fun SearchFilterViewModel.searchErrorCoroutine(
    requestType: Int,
    e: Throwable
): Unit {
    // The request type and exception are ignored; every failure sets ERROR.
    listState.value = FeedListState.ERROR
    return Unit
}
