/*
 * Requests the next feed page for the linear layout when the list comes to rest near its end.
 * Unlike the grid listeners it also needs listState to be NORMAL, and it uses the
 * QuickScrollLinearLayoutManager passed in by LayoutTypeObserver.
 */
package app.search.result.all

import app.feed.list.scroll.hasMore
import app.feed.list.scroll.listState
import app.feed.list.scroll.load
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import app.feed.list.FeedListState

class LoadMoreScrollListener(
    private val holder: LayoutTypeObserver,
    private val layoutManager: QuickScrollLinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // All three conditions must hold: scrolling has stopped, no load is running (null counts
        // as not loading), and the list state is NORMAL.
        if (newState == RecyclerView.SCROLL_STATE_IDLE &&
            holder.fragment.feedViewModel.loading.value != true &&
            holder.fragment.feedViewModel.listState.value == FeedListState.NORMAL
        ) {
            val feedList = holder.fragment.feedViewModel.feedList.value
            if (feedList != null) {
                val inRecommendTab = holder.fragment.feedViewModel.hasMore.value == true
                val rcmdFeedCount =
                    if (inRecommendTab) holder.fragment.feedViewModel.pageSize.toInt() else 0
                val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
                // The fully-visible branch is skipped when that position is 0 or -1, so a one-item
                // list cannot load through it. The half-page test still can: 10 feeds and pageSize
                // 20 give 10 - 10 = 0, so any last visible position above 0 loads.
                if ((lastVisibleItemPosition > feedList.size - rcmdFeedCount / 2 ||
                            layoutManager.findLastCompletelyVisibleItemPosition() > 0 &&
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
