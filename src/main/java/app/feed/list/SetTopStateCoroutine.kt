/*
 * Stores the response's HTTP message in errorMessage, or null when there is no response.
 */
package app.feed.list

import retrofit2.Response as ApiResponse

suspend fun FeedListViewModel.setTopStateCoroutine(response: ApiResponse<String>?) {
    errorMessage.value = response?.message()
}
