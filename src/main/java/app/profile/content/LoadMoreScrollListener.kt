/*
 * When scrolling goes idle, asks the view model for the next page once the grid nears the end of
 * the loaded feeds, unless a load is already running.
 */
package app.profile.content

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class LoadMoreScrollListener(private val owner: FeedTypeObserver) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        if (newState == 0) {
            if (owner.fragment.viewModel.upSlideLoading.value == true) {
                return
            }
            // The trigger point is feeds.size minus half a page. With pageSize 20 and 40 feeds, a
            // load starts once the last visible position passes 30. With no more data the buffer
            // is 0, and the fully-visible-last-item check still applies, but loadFeeds is guarded
            // anyway.
            val buffer =
                if (owner.fragment.viewModel.hasMoreChannel.value == true) owner.fragment.viewModel.pageSize.toInt() else 0
            val feeds = owner.fragment.viewModel.feedList.value
            if (feeds != null && ((layoutManager.findLastVisibleItemPosition() > feeds.size - buffer / 2) || layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)) {
                // 加载更多
                if (owner.fragment.viewModel.hasMoreChannel.value == true) {
                    owner.fragment.viewModel.loadFeeds(2)
                }
            }

        }
    }
}
