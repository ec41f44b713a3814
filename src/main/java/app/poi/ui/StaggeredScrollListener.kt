/*
 * Each settle to idle first redoes the span assignments, then, when no page is loading and more
 * remain, loads when the first column's last visible item passes the threshold.
 */
package app.poi.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.list.FeedListViewModel

/**
 * A feed list in two columns (the place page's `PoiFeedTypeObserver`, a profile tab's `FeedLayoutObserver`):
 * closes column gaps and loads the next page near the end.
 */
open class StaggeredScrollListener(private val viewModelOf: () -> FeedListViewModel) : RecyclerView.OnScrollListener() {
    constructor(owner: PoiFeedTypeObserver) : this({ owner.fragment.viewModel })

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        // Recomputing the span assignments here closes the gaps left between columns.
        layoutManager.invalidateSpanAssignments()
        val viewModel = viewModelOf()
        if (viewModel.upSlideLoading.value == true) return
        val feeds = viewModel.feedList.value ?: return
        // With 30 feeds and pageIndex 10 while more pages remain, the threshold is 30 - 5 = 25.
        val preCount = if (viewModel.hasMoreChannel.value == true) viewModel.pageIndex else 0
        // Passing null makes the layout manager create the array; only the first column's entry
        // ([0]) is checked.
        val lastVisible = layoutManager.findLastVisibleItemPositions(null)[0]
        val lastComplete = layoutManager.findLastCompletelyVisibleItemPositions(null)[0]
        if ((lastVisible > feeds.size - preCount / 2 || lastComplete == layoutManager.itemCount - 1) &&
            viewModel.hasMoreChannel.value == true) viewModel.loadFeeds(2)
    }
}
