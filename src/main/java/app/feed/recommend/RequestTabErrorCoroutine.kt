/*
 * Marks the tab load failed when the request throws an error.
 */
package app.feed.recommend

fun requestTabError(viewModel: RecommendViewModel, error: Throwable) {
    viewModel.loadingLiveData.value = false
}
