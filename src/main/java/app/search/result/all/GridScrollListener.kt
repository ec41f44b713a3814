/*
 * Requests the next feed page for the three-column grid when scrolling stops near the end of the
 * list. It reads loading, hasMore, pageSize and feedList from the fragment's feed view model and
 * calls load(2) only when the end is close and hasMore is true.
 */
package app.search.result.all

import app.feed.list.scroll.hasMore
import app.feed.list.scroll.load
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(private val holder: LayoutTypeObserver) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The cast relies on LayoutTypeObserver having set a GridLayoutManager, which its type 3
        // branch does before adding this listener.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE
        ) {
            // No page is requested while loading is true, so stopping the scroll during a fetch
            // does nothing.
            if (holder.fragment.feedViewModel.loading.value == true
            ) {
                return
            }
            val inRecommendTab = holder.fragment.feedViewModel.hasMore.value == true
            val rcmdFeedCount =
                if (inRecommendTab) holder.fragment.feedViewModel.pageSize.toInt() else 0
            val feedList = holder.fragment.feedViewModel.feedList.value
            if (feedList != null) {
                val lastVisibleItemPosition: Int =
                    layoutManager.findLastVisibleItemPosition()
                // Loads when the last visible position passes size minus half a page, or when the
                // last item is fully shown; e.g. 40 feeds and pageSize 20 trigger from position
                // 31. rcmdFeedCount is nonzero exactly when hasMore is true, and a load needs
                // hasMore true, so the half-page margin applies whenever a load can happen.
                if ((lastVisibleItemPosition > feedList.size - rcmdFeedCount / 2 ||
                            layoutManager.findLastCompletelyVisibleItemPosition() ==
                            layoutManager.itemCount - 1) &&
                    holder.fragment.feedViewModel.hasMore.value == true

                ) {
                    holder.fragment.feedViewModel.load(2)
                }
            }

        }
    }
}
