/*
 * Handles a staggered-grid feed list coming to rest. It recomputes span assignments, stores
 * whether the list can still scroll up as the fragment's pendingLoad, updates hasMoreLiveData with
 * the same formula as AppBarOffsetListener, and asks for more feeds when the end is near.
 */
package app.search.all.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredScrollListener(
    private val owner: FeedTypeLayoutObserver
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The cast throws if the list uses another layout manager.
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        if (newState == 0) {
            // Asks the layout manager to recompute which span each item goes in, once scrolling
            // has stopped (idle state 0).
            layoutManager.invalidateSpanAssignments()
            with(owner.fragment) {
                // True when the list is scrolled away from the top, false at the very top.
                pendingLoad = recyclerView.canScrollVertically(-1)
                searchViewModel.hasMoreLiveData.value = !initialLoad || pendingLoad
            }
            // Placed after the flag updates, so they refresh even while an upward-slide load
            // blocks new requests.
            if (owner.fragment.feedViewModel.upSlideLoading.value == true) {
                return
            }
            // Passing null makes the layout manager create arrays with one entry per span; only
            // entry 0 is compared below.
            val firstVisibleItems = layoutManager.findLastVisibleItemPositions(null)
            val lastVisibleItems = layoutManager.findLastCompletelyVisibleItemPositions(null)
            val currentFeedList = owner.fragment.feedViewModel.feedList.value
            if (currentFeedList != null) {
                // pageIndex counts only while hasMoreChannel is true, otherwise 0.
                val pageIndex = if (owner.fragment.feedViewModel.hasMoreChannel.value == true) owner.fragment.feedViewModel.pageIndex else 0
                // Example: 30 feeds and pageIndex 8 give a threshold of 30 - 4 = 26, so entry 27
                // triggers loadFeeds(2), as does a last fully visible entry equal to the final
                // adapter item, only while hasMoreChannel is true.
                when {
                    (firstVisibleItems[0] > currentFeedList.size - pageIndex / 2 || lastVisibleItems[0] == layoutManager.itemCount - 1) &&
                            owner.fragment.feedViewModel.hasMoreChannel.value == true -> {
                        owner.fragment.feedViewModel.loadFeeds(2)
                    }
                }
            }
        }
    }
}
