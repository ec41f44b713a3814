/*
 * Loads the next page for the vertical list when scrolling stops near its end, using the layout
 * manager passed in at construction rather than reading it from the RecyclerView.
 */
package app.feed.list.scroll

import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager
import app.feed.list.FeedListState

internal class LinearScrollListener(
    private val owner: FeedTypeObserver,
    private val layoutManager: QuickScrollLinearLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Paging is skipped while the list is still moving, while a load runs, or whenever
        // listState is anything but NORMAL.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || owner.fragment.viewModel.isLoading.value == true || owner.fragment.viewModel.listState.value != FeedListState.NORMAL) {
            return
        }
        val feeds = owner.fragment.viewModel.feeds.value ?: return
        val preCount = if (owner.fragment.viewModel.hasMore.value == true) owner.fragment.viewModel.preloadCount else 0
        // The fully-visible check needs a position above 0, so it never fires when the last fully
        // visible item is the first one.
        val loadMoreTrigger =
            layoutManager.findLastVisibleItemPosition() > (feeds.size - (preCount / 2)) ||
                    (layoutManager.findLastCompletelyVisibleItemPosition() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
        if (loadMoreTrigger && owner.fragment.viewModel.hasMore.value == true) {
            owner.fragment.viewModel.loadFeeds(2)
        }
    }
}
