/*
 * On every settle to idle, the view model is read again and the page load starts only when none is
 * running, the list state is NORMAL, a list exists and more pages remain.
 */
package app.poi.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.list.FeedListState
import app.feed.list.FeedListViewModel

/**
 * A feed list in list mode (the place page's `PoiFeedTypeObserver`, a profile tab's `FeedLayoutObserver`):
 * loads the next page once scrolling settles near the end.
 */
open class LinearScrollListener(
    private val viewModelOf: () -> FeedListViewModel,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    /**
     * The view model is looked up through the owner's fragment at each scroll, not once here.
     */
    constructor(owner: PoiFeedTypeObserver, layoutManager: LinearLayoutManager) : this({ owner.fragment.viewModel }, layoutManager)

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val viewModel = viewModelOf()
        if (newState != RecyclerView.SCROLL_STATE_IDLE || viewModel.upSlideLoading.value == true ||
            viewModel.feedState.value != FeedListState.NORMAL) return
        val feeds = viewModel.feedList.value ?: return
        // While more pages remain, half of pageIndex is taken off the list size as a lead;
        // otherwise the threshold is the list size itself.
        val preCount = if (viewModel.hasMoreChannel.value == true) viewModel.pageIndex else 0
        // With 20 feeds and pageIndex 10, the threshold is 20 - 5 = 15, so a last visible position
        // of 16 counts. The > 0 guard stops a one-item or empty list from matching at position 0
        // or -1.
        val nearEnd = layoutManager.findLastVisibleItemPosition() > feeds.size - preCount / 2 ||
            (layoutManager.findLastCompletelyVisibleItemPosition() > 0 &&
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
        if (nearEnd && viewModel.hasMoreChannel.value == true) viewModel.loadFeeds(2)
    }
}
