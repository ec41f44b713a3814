/*
 * Requests the next page (type 2) when scrolling comes to rest at the bottom and the view model's
 * scrolled flag is true. After every scroll state change it also publishes whether the list can
 * still scroll up.
 */
package app.tagsearch.all

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.tagsearch.all.TagSearchResultAllController

class TagSearchScrollListener(
    private val fragment: TagSearchResultAllFragment,
    private val controller: TagSearchResultAllController
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE&& fragment.viewModel.scrolled.value == true) {
            fragment.viewModel.requestData(2)
        }
        fragment.commonViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }
}
