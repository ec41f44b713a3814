/*
 * Records a failed response's error body text, or null, then sets ERROR state.
 */
package app.feed.list

import retrofit2.Response as E

suspend fun FeedListViewModel.handleRequestErrorMessage(apiResponse: E<*>?) {
    errorMessage.value =
        apiResponse?.errorBody()?.string()
    feedState.value = FeedListState.ERROR
}
