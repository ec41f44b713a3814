/*
 * Paging listener for the two-span staggered grid. On each idle state it records whether the list
 * can still scroll up, publishes that to the search view model, and then decides whether to load
 * the next page.
 */
package app.search.result.all

import app.feed.list.scroll.hasMore
import app.feed.list.scroll.load
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggeredScrollListener(private val holder: LayoutTypeObserver) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Span assignments are recomputed on every stop, before the loading check, so this
            // runs even while a page is loading.
            layoutManager.invalidateSpanAssignments()
            holder.fragment.pendingLoad = recyclerView.canScrollVertically(-1)
            // hasMoreLiveData, also exposed as canScrollUp, becomes true once initialLoad is false
            // or the list is away from its top; e.g. initialLoad true at the top publishes false.
            holder.fragment.searchViewModel.hasMoreLiveData.setValue(!holder.fragment.initialLoad || holder.fragment.pendingLoad)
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
                    layoutManager.findLastVisibleItemPositions(null)[0]
                if ((lastVisibleItemPosition > feedList.size - rcmdFeedCount / 2 ||
                            layoutManager.findLastCompletelyVisibleItemPositions(null)[0] ==
                            layoutManager.itemCount - 1) &&
                    holder.fragment.feedViewModel.hasMore.value == true

                ) {
                    holder.fragment.feedViewModel.load(2)
                }
            }

        }
    }
}
