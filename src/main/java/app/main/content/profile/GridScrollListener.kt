package app.main.content.profile

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A profile tab's list in three columns (`FeedLayoutObserver`): loads the next page once scrolling settles near the end. */
internal class GridScrollListener(private val owner: FeedLayoutObserver) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        val viewModel = owner.fragment.viewModel
        if (viewModel.upSlideLoading.value == true) return
        val feeds = viewModel.feedList.value ?: return
        val preCount = if (viewModel.hasMoreChannel.value == true) viewModel.pageIndex else 0
        if ((layoutManager.findLastVisibleItemPosition() > feeds.size - preCount / 2 ||
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) &&
            viewModel.hasMoreChannel.value == true) viewModel.loadFeeds(2)
    }
}
