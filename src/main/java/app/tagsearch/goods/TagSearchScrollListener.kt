/*
 * When scrolling settles at the very bottom and hasMore is true, asks the view model for more data
 * with requestData(2). After every scroll-state change it also publishes whether the list can
 * still scroll up.
 */
package app.tagsearch.goods

import androidx.recyclerview.widget.RecyclerView

class TagSearchScrollListener(
    private val fragment: TagSearchResultGoodsFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // canScrollVertically(1) being false means the bottom edge is reached.
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.viewModel.hasMore.value == true) {
                fragment.viewModel.requestData(2)
            }
        }
        fragment.commonViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }
}
