/*
 * On any request exception, sets feed state to ERROR without inspecting the throwable.
 */
package app.feed.list

suspend fun FeedListViewModel.handleFeedRequestError(e: Throwable) {
    feedState.value = FeedListState.ERROR
}
