/*
 * Publishes a failure's message, which may be null, as the feed list view model's error message.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed

internal class DownloadErrorMessage(
    private val viewModel: FeedListViewModel,
    private val feed: Feed,
) {
    suspend operator fun invoke(e: Throwable) {
        viewModel.errorMessage.value = e.message
    }
}
