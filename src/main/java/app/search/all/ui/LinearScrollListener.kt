/*
 * Asks for more feeds when a linear feed list stops scrolling near its end. Unlike the grid and
 * staggered listeners, it receives its QuickScrollLinearLayoutManager through the constructor and
 * also requires the feed state to be NORMAL.
 */
package app.search.all.ui

import androidx.recyclerview.widget.RecyclerView
import app.feed.list.FeedListState
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager

class LinearScrollListener(
    private val owner: FeedTypeLayoutObserver,
    private val layoutManager: QuickScrollLinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Three gates: scrolling is idle (state 0), no upward-slide load is running, and feedState
        // is NORMAL; in any other case nothing happens.
        if (newState == 0 && owner.fragment.feedViewModel.upSlideLoading.value != true &&
            owner.fragment.feedViewModel.feedState.value == FeedListState.NORMAL) {
            val feedList = owner.fragment.feedViewModel.feedList.value
            if (feedList != null) {
                // pageIndex counts only while hasMoreChannel is true, otherwise 0.
                val pageIndex = if (owner.fragment.feedViewModel.hasMoreChannel.value == true) owner.fragment.feedViewModel.pageIndex else 0
                val currentList = feedList
                // Example: 20 feeds and pageIndex 6 give a threshold of 20 - 3 = 17. The > 0 check
                // stops a list whose last fully visible item is item 0 (such as a one-item list)
                // from counting as scrolled to the end.
                if ((layoutManager.findLastVisibleItemPosition() > currentList.size - pageIndex / 2 ||
                            layoutManager.findLastCompletelyVisibleItemPosition() > 0
                            && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)) {
                    // hasMoreChannel is checked again here, so no request is made once it is not
                    // true.
                    if (owner.fragment.feedViewModel.hasMoreChannel.value == true) {
                        owner.fragment.feedViewModel.loadFeeds(2)
                    }
                }
            }
        }
    }
}
