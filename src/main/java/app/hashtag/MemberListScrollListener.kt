/*
 * Requests the next page of hashtag members when a scroll comes to rest near the end of the list.
 * It does so only when no load is running, the list state is normal and more pages exist.
 */
package app.hashtag

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.list.FeedListState
import com.zensarel.hlg.ui.hashtag.HashTagMemberListActivity

class MemberListScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val activity: HashTagMemberListActivity
) : RecyclerView.OnScrollListener() {
    
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Load more when reaching near end (within 5 items from end)
            if (activity.viewModel.loading.value == true || 
                activity.viewModel.state.value != FeedListState.NORMAL) {
                return
            }
            
            // With no list loaded yet, nothing is requested.
            val currentList = activity.viewModel.fanList.value ?: return
            val loadMoreThreshold = if (activity.viewModel.hasMore.value == true) 5 else 0
            // With 40 members and more pages, the threshold is 5, so a last visible position of 36
            // or more (above 35) counts as the end. The second clause also catches a list scrolled
            // fully to its last item, unless that item is at position 0.
            val isAtEnd = layoutManager.findLastVisibleItemPosition() > currentList.size - loadMoreThreshold ||
                    (layoutManager.findLastCompletelyVisibleItemPosition() > 0 &&
                    layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
            
            if (isAtEnd && activity.viewModel.hasMore.value == true) {
                activity.viewModel.requestMemberList(2, activity.hashTagId)
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
