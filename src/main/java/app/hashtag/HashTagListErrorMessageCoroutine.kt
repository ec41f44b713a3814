/*
 * Stores an error response's body text as the list error message, or null without a body. It then
 * marks the load failed.
 */
package app.hashtag

import app.feed.list.FeedListState
import retrofit2.Response as E

class HashTagListErrorMessageCoroutine(private val viewModel: HashTagListViewModel) {
    suspend operator fun invoke(response: E<*>?, ) {
        viewModel.errorMessage.value =
            response?.errorBody()?.string()
        viewModel.loadState.value = FeedListState.ERROR
    }
}
