/*
 * Watches the hashtag result list and, each time scrolling stops, updates whether it can scroll up
 * and asks for the next page near the end. Paging is skipped while a load is running or the feed
 * state is not NORMAL, which keeps one request from stacking on another.
 */
package app.search.hashtag

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState
import com.zensarel.hlg.model.main.feed.HashTagDetail
import com.zensarel.hlg.ui.search.hashtag2.SearchResultHashTagFragment

class HashTagScrollListener(
    val layoutManager: LinearLayoutManager,
    val fragment: SearchResultHashTagFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so this work runs only once scrolling stops.
        if (newState == 0) {
            // canScrollVertically(-1) is true while content is left above the first visible item.
            fragment.resultViewModel.canScrollUp.value = recyclerView.canScrollVertically(-1)
            if (fragment.viewModel.loadingMore.value == true
                || fragment.viewModel.state.value != FeedListState.NORMAL) {
                return
            }
            val value: List<HashTagDetail>? = fragment.viewModel.hashTags.value
            if (value != null) {
                // With more pages, 30 hashtags and preloadCount 10, the first test is position >
                // 30 - 5, so loading starts once position 26 shows; && binds tighter than ||, so
                // the other path needs the last item fully visible at a position above 0.
                val preloadCount = if (fragment.viewModel.hasMore.value == true) 10 else 0
                // Requests the next page once the list is scrolled near its end while more results exist.
                if ((layoutManager.findLastVisibleItemPosition() > value.size - preloadCount / 2
                        || layoutManager.findLastCompletelyVisibleItemPosition() > 0
                        && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
                    && fragment.viewModel.hasMore.value == true) {
                    fragment.viewModel.requestData(2)
                }
            }
        }
        // The early return above skips this call.
        super.onScrollStateChanged(recyclerView, newState)
    }
}
