/*
 * Puts the thrown error's message, which may be null, into the view model's errorMessage value.
 */
package app.feed.list

class DeleteFeedErrorHandler(private val viewModel: FeedListViewModel) {
    suspend operator fun invoke(e: Throwable) {
        val errorMessage = viewModel.errorMessage
        errorMessage.value = e.message
    }
}
