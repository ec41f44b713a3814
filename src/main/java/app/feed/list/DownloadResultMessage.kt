/*
 * Sets the view model's error message to the response's error body text, or to null when the
 * response or its error body is absent.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import retrofit2.Response as E

internal class DownloadResultMessage(
    private val viewModel: FeedListViewModel,
    private val feed: Feed,
) {
    suspend operator fun invoke(response: E<*>?) {
        viewModel.errorMessage.value = response?.errorBody()?.string()
    }
}
