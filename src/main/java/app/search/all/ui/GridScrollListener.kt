/*
 * Asks the fragment's feedViewModel, reached through the owning FeedTypeLayoutObserver, for more
 * feeds when a grid feed list stops scrolling near its end.
 */
package app.search.all.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(
    private val owner: FeedTypeLayoutObserver
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The cast throws if the list uses any other layout manager, so attach this listener only
        // to grid lists.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        // Acts only once scrolling has stopped, RecyclerView's idle state 0.
        if (newState == 0) {
            // No new request is started while upSlideLoading is true.
            if (owner.fragment.feedViewModel.upSlideLoading.value == true) {
                return
            }
            val firstVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val currentFeedList = owner.fragment.feedViewModel.feedList.value
            if (currentFeedList != null) {
                // pageIndex shifts the trigger point only while hasMoreChannel is true; otherwise
                // it counts as 0.
                val pageIndex = if (owner.fragment.feedViewModel.hasMoreChannel.value == true) owner.fragment.feedViewModel.pageIndex else 0
                // Example: 40 feeds and pageIndex 10 give a threshold of 40 - 10 / 2 = 35, so
                // firstVisiblePosition 36 triggers a load; a last fully visible item equal to the
                // final adapter item also triggers it, in both cases only while hasMoreChannel is
                // true.
                when {
                    (firstVisiblePosition > currentFeedList.size - pageIndex / 2 || lastVisiblePosition == layoutManager.itemCount - 1) &&
                            owner.fragment.feedViewModel.hasMoreChannel.value == true -> {
                        owner.fragment.feedViewModel.loadFeeds(2)
                    }
                }
            }
        }
    }
}
