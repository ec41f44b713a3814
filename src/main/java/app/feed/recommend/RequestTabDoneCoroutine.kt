/*
 * Marks the tab load failed; any existing tab data stays untouched.
 */
package app.feed.recommend

fun requestTabDone(viewModel: RecommendViewModel) {
    viewModel.loadingLiveData.value = false
}
