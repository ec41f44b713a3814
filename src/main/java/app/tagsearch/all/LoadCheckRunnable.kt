/*
 * Starts a type 0 request only when neither requesting nor loadingMore is true; otherwise it calls
 * scheduleRefresh() to try again.
 */
package app.tagsearch.all

class LoadCheckRunnable(private val fragment: TagSearchResultAllFragment) : Runnable {
    override fun run() {
        if (fragment.viewModel.requesting.value == true || fragment.viewModel.loadingMore.value == true) {
            fragment.scheduleRefresh()
        } else {
            fragment.viewModel.requestData(0)
        }
    }
}
