/*
 * Publishes the throwable's message, which may be null, to errorMessage.
 */
package app.feed.list

internal suspend fun FeedListViewModel.handleTvHomeError(
    it: Throwable
) {
    errorMessage.value = it.message
}
