package app.main.content.profile

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.list.FeedListState

/** A profile tab's list in list mode (`FeedLayoutObserver`): loads the next page once scrolling settles near the end. */
internal class LinearScrollListener(
    private val owner: FeedLayoutObserver,
    private val layoutManager: LinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val viewModel = owner.fragment.viewModel
        if (newState != RecyclerView.SCROLL_STATE_IDLE || viewModel.upSlideLoading.value == true ||
            viewModel.feedState.value != FeedListState.NORMAL) return
        val feeds = viewModel.feedList.value ?: return
        val preCount = if (viewModel.hasMoreChannel.value == true) viewModel.pageIndex else 0
        val nearEnd = layoutManager.findLastVisibleItemPosition() > feeds.size - preCount / 2 ||
            (layoutManager.findLastCompletelyVisibleItemPosition() > 0 &&
                layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
        if (nearEnd && viewModel.hasMoreChannel.value == true) viewModel.loadFeeds(2)
    }
}
