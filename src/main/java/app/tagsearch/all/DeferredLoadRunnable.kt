/*
 * Reloads results from page 0 only when neither the first-page request nor the load-more request
 * is in flight; otherwise it calls scheduleRefresh instead.
 */
package app.tagsearch.all


internal class DeferredLoadRunnable(private val fragment: TagSearchResultAllFragment) : Runnable {
    override fun run() {
        val firstPageLoading = fragment.viewModel.requesting.value
        val morePageLoading = fragment.viewModel.loadingMore.value
        // Comparing with != true counts a null LiveData value as not loading.
        if (firstPageLoading != true && morePageLoading != true) {
            fragment.viewModel.requestData(0)
        } else {
            fragment.scheduleRefresh()
        }
    }
}
