/*
 * Request type 1 stops refreshing, and any other type, such as 0, stops load-more.
 */
package app.profile.content

suspend fun loadingResetCoroutine(viewModel: ProfileViewModel, requestType: Int) {
    if (requestType == 1) viewModel.refreshing.value = false
    else viewModel.loadingMore.value = false
}
