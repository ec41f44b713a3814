/*
 * When scrolling stops, records whether the list can still scroll up. If the list is in the NORMAL
 * state, not already loading and has more pages, it requests the next page once the user nears the
 * end. Page requests use type 2, which the response handler appends to the list rather than
 * replacing it.
 */
package app.search.user

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import app.search.user.SearchResultUserFragment

/**
 * RecyclerView.OnScrollListener that loads more results when scrolling stops near the end
 */
internal class LoadMoreScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: SearchResultUserFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.tabViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
            // Skips loading while a page is already loading or while the list is empty or in
            // error, which prevents duplicate requests.
            if (fragment.viewModel.loadingMore.value == true || fragment.viewModel.listState.value != FeedListState.NORMAL) {
                return
            }
            val items = fragment.viewModel.users.value
            if (items != null) {
                val hasMore = fragment.viewModel.hasMore.value == true
                val marginItem = if (hasMore) 10 else 0
                // Example: with hasMore true and 30 users, the margin is 10 and the threshold is
                // 30 - 10/2 = 25, so position 26 or later triggers a load. The second clause also
                // fires when the final adapter item is fully shown.
                if (layoutManager.findLastVisibleItemPosition() > items.size - marginItem / 2 ||
                    (layoutManager.findLastCompletelyVisibleItemPosition() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
                ) {
                    if (hasMore) {
                        fragment.viewModel.requestData(2)
                    }
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
