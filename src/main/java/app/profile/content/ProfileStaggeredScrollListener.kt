/*
 * Grid counterpart of the linear listener. When scrolling becomes idle, it calls
 * viewModel.loadFeeds(2) if no up-slide load is running, hasMoreChannel is true and the end of the
 * grid is near. Unlike the linear version, it neither checks the feed state nor updates the
 * banner.
 */
package app.profile.content

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.main.feed.Feed

// Loads the next page once the grid settles near its end
class ProfileStaggeredScrollListener(private val fragment: FeedTypeObserver) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The cast runs on every scroll state change, not just idle ones, and assumes a
        // StaggeredGridLayoutManager.
        val layoutManager: StaggeredGridLayoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        if (newState == 0) {
            val viewModel: FeedListViewModel = fragment.fragment.viewModel
            if (java.lang.Boolean.TRUE == viewModel.upSlideLoading.value) {
                return
            }
            val size: Int =
                if (java.lang.Boolean.TRUE == viewModel.hasMoreChannel.value) viewModel.pageIndex else 0
            val list: List<Feed>? = viewModel.feedList.value
            if (list == null) return
            // Passing null lets the layout manager allocate an array with one entry per span; only
            // span 0 is checked below.
            val lastVisible: IntArray =
                layoutManager.findLastVisibleItemPositions(null as IntArray?)
            val lastCompletelyVisible: IntArray =
                layoutManager.findLastCompletelyVisibleItemPositions(null as IntArray?)
            // Example: with 30 feeds and pageIndex 10 the threshold is 25, so position 26 in span
            // 0 triggers a load, as does the last item being fully visible in span 0.
            if (lastVisible[0] > list.size - (size / 2) || lastCompletelyVisible[0] == layoutManager.itemCount - 1) {
                if (java.lang.Boolean.TRUE == viewModel.hasMoreChannel.value) {
                    viewModel.loadFeeds(2)
                }
            }
        }
    }
}
