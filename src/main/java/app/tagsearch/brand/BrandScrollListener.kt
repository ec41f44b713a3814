/*
 * Watches the brand results list's scroll state to load further pages at the bottom and to report
 * whether the list can still scroll up.
 */
package app.tagsearch.brand

import androidx.recyclerview.widget.RecyclerView
import app.tagsearch.result.brand.TagSearchResultBrandFragment

class BrandScrollListener(private val fragment: TagSearchResultBrandFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Bottom reached while idle and more pages exist: load the next page.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE && fragment.viewModel.hasMore.value == true) {
            fragment.viewModel.requestData(2)
        }
        // Runs on every state change, not only at the bottom, so the shared flag follows the top
        // edge.
        fragment.commonViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }
}
