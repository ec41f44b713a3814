/*
 * Loads the next page for the three-column grid when scrolling stops near the end of the feed
 * list.
 */
package app.feed.list.scroll

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class GridScrollListener constructor(private val owner: FeedTypeObserver) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (owner.fragment.viewModel.isLoading.value == true) {
                return
            }
            // Threshold example: with 20 feeds and preloadCount 10, a load starts once the last
            // visible position passes 15. Having the last adapter item fully visible also triggers
            // a load, and a null feed list never does.
            val preCount = if (owner.fragment.viewModel.hasMore.value == true) owner.fragment.viewModel.preloadCount else 0
            val loadMoreTrigger = owner.fragment.viewModel.feeds.value?.let {
                layoutManager.findLastVisibleItemPosition() > it.size - (preCount / 2)
                        || layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
            } ?: false
            if (loadMoreTrigger && owner.fragment.viewModel.hasMore.value == true) {
                owner.fragment.viewModel.loadFeeds(2)
            }
        }
    }
}
