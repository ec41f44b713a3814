/*
 * Copies the failure's message into errorMessage; a null message stays null.
 */
package app.feed.list

suspend fun FeedListViewModel.setTopErrorCoroutine(failure: Throwable) {
    errorMessage.value = failure.message
}
