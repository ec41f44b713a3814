/*
 * Loads the next page when the list comes to rest at its bottom and the view model reports more
 * data. On every scroll-state change, it also publishes whether the list can still scroll upward.
 */
package app.tagsearch.user

import androidx.recyclerview.widget.RecyclerView

class TagSearchScrollListener(val fragment: TagSearchResultUserFragment): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        //到达了底部
        if (!recyclerView.canScrollVertically(1) && newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (fragment.viewModel.hasMore.value == true) {
                fragment.viewModel.loadTags(2)
            }
        }
        fragment.commonViewModel.scrolling.value = recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }

}
