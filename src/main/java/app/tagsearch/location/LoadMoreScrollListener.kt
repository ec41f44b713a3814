/*
 * Loads the next page when a scroll ends at the bottom of the list and the view model reports more
 * pages. On every scroll state change it also publishes whether the list can scroll up.
 */
package app.tagsearch.location

import androidx.recyclerview.widget.RecyclerView

/**
 * 加载下一页的 scroll listener
 * @property fragment TagSearchResultLocationFragment
 */
class LoadMoreScrollListener(private val fragment: TagSearchResultLocationFragment): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 滑动到底部，则加载下一页
        if (recyclerView.canScrollVertically(1).not()) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                if (fragment.viewModel.hasMoreLiveData.value == true) {
                    fragment.viewModel.loadTags(2)
                }
            }
        }
        // This runs on every state change, including drags. It is true whenever the list is not at
        // its top.
        fragment.commonViewModel.scrolling.value = recyclerView.canScrollVertically(-1)
        super.onScrollStateChanged(recyclerView, newState)
    }

}
