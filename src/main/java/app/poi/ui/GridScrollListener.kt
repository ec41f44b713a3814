package app.poi.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.list.FeedListViewModel

/**
 * A feed list in three columns (the place page's `PoiFeedTypeObserver`, a profile tab's `FeedLayoutObserver`):
 * loads the next page once scrolling settles near the end.
 */
open class GridScrollListener(private val viewModelOf: () -> FeedListViewModel) : RecyclerView.OnScrollListener() {
    constructor(owner: PoiFeedTypeObserver) : this({ owner.fragment.viewModel })

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val viewModel = viewModelOf()
        if (viewModel.upSlideLoading.value == true) return
        val feeds = viewModel.feedList.value ?: return
        val preCount = if (viewModel.hasMoreChannel.value == true) viewModel.pageIndex else 0
        if ((layoutManager.findLastVisibleItemPosition() > feeds.size - preCount / 2 ||
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) &&
            viewModel.hasMoreChannel.value == true) viewModel.loadFeeds(2)
    }
}
