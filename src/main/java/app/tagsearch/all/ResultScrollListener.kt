/*
 * Listens to the result list's scrolling. When the list settles at its bottom, it asks the view
 * model for more data. It also copies whether the list can still scroll up into the shared view
 * model.
 */
package app.tagsearch.all

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

class ResultScrollListener(
    private val fragment: TagSearchResultAllFragment,
    private val controller: TagSearchResultAllController
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        with(recyclerView) {
            // Reached the bottom and stopped: load the next page if there is one
            if (!canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Paging also needs scrolled to be true; false or no value skips the request.
                if (fragment.viewModel.scrolled.value == true)
                    fragment.viewModel.requestData(2)
            }
            // This runs on every scroll-state change, not only at the bottom.
            fragment.commonViewModel.canScrollUp.value = canScrollVertically(-1)
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
