/*
 * Requests the next page of the charge list when scrolling stops near the end of the list. It
 * first checks the view model's loading flag and list state, then compares the last visible row
 * with the size of the loaded authors list.
 */
package app.detail.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.detail.ChargeListActivity

// === ChargeListScrollListener ===
class ChargeListScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: ChargeListActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Skips the check while a load-more is running or while the list is in any state other
            // than NORMAL.
            if (activity.viewModel.loadingMore.value == true || activity.viewModel.listState.value != FeedListState.NORMAL) {
                return
            }
            val clearFeedIds = activity.viewModel.authors.value
            if (clearFeedIds != null) {
                // With hasMore true, the threshold is 5 rows before the end: for 30 authors, a
                // last visible position of 26 triggers a request.
                val extraBefore = if (activity.viewModel.hasMore.value == true) 10 else 0
                val nearEnd = layoutManager.findLastVisibleItemPosition() > clearFeedIds.size - (extraBefore / 2)
                // The position must be above 0, so a single fully visible row does not count as
                // reaching the bottom.
                val reachedBottom = layoutManager.findLastCompletelyVisibleItemPosition() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                if ((nearEnd || reachedBottom) && (activity.viewModel.hasMore.value == true)) {
                    // Passes 2 where the refresh paths pass 1.
                    activity.viewModel.requestChargeList(2, activity.feedItemId)
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
