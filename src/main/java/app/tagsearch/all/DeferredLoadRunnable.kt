package app.tagsearch.all

import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllFragment

internal class DeferredLoadRunnable(private val fragment: TagSearchResultAllFragment) : Runnable {
    override fun run() {
        val firstPageLoading = fragment.viewModel.firstPageLoading.value
        val morePageLoading = fragment.viewModel.morePageLoading.value
        // Loads type 0 only when no load is running; otherwise paging is reset.
        if (firstPageLoading != true && morePageLoading != true) {
            fragment.viewModel.loadPage(0)
        } else {
            fragment.resetPaging()
        }
    }
}
