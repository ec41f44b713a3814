/*
 * Requests the next hashtag page, with mode 2, when scrolling stops near the end of the list.
 */
package app.hashtag

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.list.FeedListState
import com.zensarel.hlg.ui.hashtag.HashTagListActivity

class LoadMoreScrollListener(
    private val manager: LinearLayoutManager,
    private val activity: HashTagListActivity
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // No request goes out while a page is already loading or while the list is not in
            // NORMAL state, which avoids overlapping requests.
            if (activity.viewModel.loadingMore.value == true) return
            if (activity.viewModel.loadState.value != FeedListState.NORMAL)
                return

            val list = activity.viewModel.hashTagList.value
            if (list != null) {
                // Load the next page once the list has been scrolled close to its end
                val threshold = if (activity.viewModel.hasMore.value == true) 10 else 0
                // With more pages available, the threshold of 10 halves to 5. For 30 items the
                // trigger is a last visible position above 25. The final item becoming fully
                // visible also triggers a load.
                val needLoadMore =
                    manager.findLastVisibleItemPosition() > list.size - threshold / 2 || (manager.findLastCompletelyVisibleItemPosition() > 0 && manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1)

                if (needLoadMore && activity.viewModel.hasMore.value == true) {
                    activity.viewModel.requestHashTagList(2, activity.currentUserId)
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
