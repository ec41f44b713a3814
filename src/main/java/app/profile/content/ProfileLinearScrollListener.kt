/*
 * Acts only when scrolling becomes idle (state 0). It first sets the banner visibility from
 * whether the list can still scroll up. It then calls viewModel.loadFeeds(2) if no up-slide load
 * is running, the feed state is NORMAL, hasMoreChannel is true and the end of the list is in view.
 * Both view models are reached through fragment.fragment.
 */
package app.profile.content

import androidx.recyclerview.widget.RecyclerView
import app.feed.list.FeedListState
import app.feed.list.FeedListViewModel
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.QuickScrollLinearLayoutManager

// Loads the next page once the list settles near its end
class ProfileLinearScrollListener(
    private val fragment: FeedTypeObserver,
    private val layoutManager: QuickScrollLinearLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == 0) {
            val viewModel: FeedListViewModel = fragment.fragment.viewModel
            // The banner shows whenever the list is away from the top. It is updated on every idle
            // state, before any of the load checks.
            fragment.fragment.feedViewModel.bannerVisible
                .setValue(recyclerView.canScrollVertically(-1))
            if (java.lang.Boolean.TRUE != viewModel.upSlideLoading.value && viewModel.feedState.value == FeedListState.NORMAL) {
                val list: List<Feed>? = viewModel.feedList.value
                // With no list loaded yet, the end-of-list check is skipped.
                if (list == null) return
                // size is pageIndex only while more pages exist, otherwise 0, which moves the
                // threshold to the list's last index.
                val size: Int =
                    if (java.lang.Boolean.TRUE == viewModel.hasMoreChannel.value) viewModel.pageIndex else 0
                // Example: with 20 feeds and pageIndex 10 the threshold is 20 - 5 = 15, so a last
                // visible position of 16 triggers a load. Otherwise the last adapter item must be
                // fully visible at a position above 0.
                if ((layoutManager.findLastVisibleItemPosition() > list.size - (size / 2) ||
                            (layoutManager.findLastCompletelyVisibleItemPosition() > 0 &&
                                    layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)) &&
                    java.lang.Boolean.TRUE == viewModel.hasMoreChannel.value
                ) {
                    viewModel.loadFeeds(2)
                }
            }
        }
    }
}
