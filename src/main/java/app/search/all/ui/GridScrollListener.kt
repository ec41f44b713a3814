package app.search.all.ui

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridScrollListener(
    private val owner: FeedTypeLayoutObserver
) : RecyclerView.OnScrollListener() {

    /**
     * Unlike the linear listener, the feed state is not checked; paging still waits for idle
     * scrolling.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        if (newState == 0) {
            if (owner.fragment.mainViewModel.upSlideLoading.value == true) {
                return
            }
            val firstVisiblePosition = layoutManager.findLastVisibleItemPosition()
            val lastVisiblePosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val currentFeedList = owner.fragment.mainViewModel.feedList.value
            if (currentFeedList != null) {
                val pageIndex = if (owner.fragment.mainViewModel.hasMoreChannel.value == true) owner.fragment.mainViewModel.pageIndex else 0
                when {
                    (firstVisiblePosition > currentFeedList.size - pageIndex / 2 || lastVisiblePosition == layoutManager.itemCount - 1) &&
                            owner.fragment.mainViewModel.hasMoreChannel.value == true -> {
                        owner.fragment.mainViewModel.loadFeeds(2)
                    }
                }
            }
        }
    }
}
