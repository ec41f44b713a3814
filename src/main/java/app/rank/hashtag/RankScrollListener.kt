/*
 * Asks the view model for the next page when scrolling stops near the end of the ranking list and
 * more data is reported.
 */
package app.rank.hashtag

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.ui.rank.hashtag.HashTagRankingActivity

class RankScrollListener(
    private val activity: HashTagRankingActivity,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // No request while a page is loading, or while the list state is anything other than
            // NORMAL.
            if (activity.viewModel.loadingMore.value == true || activity.viewModel.listState.value != FeedListState.NORMAL) {
                return
            }
            val list = activity.viewModel.rankingList.value
            if (list != null) {
                // 还有更多数据时，提前 5 项触发加载更多
                val interval = if (activity.viewModel.hasMore.value == true) 10 else 0
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val lastCompletelyVisible = layoutManager.findLastCompletelyVisibleItemPosition()
                // The second check fires when the final adapter item is fully visible, which also
                // reaches lists too short to pass the threshold.
                if ((lastVisible > list.size - interval / 2) || (lastCompletelyVisible > 0 && lastCompletelyVisible == layoutManager.itemCount - 1)) {
                    // When hasMore is not true the threshold drops to 0, but no request is sent
                    // anyway.
                    if (activity.viewModel.hasMore.value == true) {
                        activity.viewModel.requestData(2)
                    }
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
