/*
 * When scrolling stops on the two-column staggered grid, it reassigns spans, publishes whether the
 * list can still scroll up, and then loads the next page near the end.
 */
package app.feed.list.scroll

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

internal class StaggeredScrollListener constructor(private val owner: FeedTypeObserver) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            layoutManager.invalidateSpanAssignments()
            // canScrollUp is updated before the loading check, so it stays current even while a
            // page is loading.
            owner.fragment.sharedViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
            if (owner.fragment.viewModel.isLoading.value == true) {
                return
            }
            val preCount = if (owner.fragment.viewModel.hasMore.value == true) owner.fragment.viewModel.preloadCount else 0
            val loadMoreTrigger = owner.fragment.viewModel.feeds.value?.let {
                // Only span 0's positions count: with last visible positions [17, 18], the test
                // uses 17.
                layoutManager.findLastVisibleItemPositions(null)[0] > it.size - (preCount / 2) ||
                        layoutManager.findLastCompletelyVisibleItemPositions(null)[0] == layoutManager.itemCount - 1
            } ?: false
            if (loadMoreTrigger && owner.fragment.viewModel.hasMore.value == true) {
                owner.fragment.viewModel.loadFeeds(2)
            }
        }
    }
}
