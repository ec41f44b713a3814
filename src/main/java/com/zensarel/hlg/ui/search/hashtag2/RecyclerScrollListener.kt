/*
 * Asks the view model for the next page of hashtags when scrolling stops near the end of the list.
 * Each idle event first sets the shared has-more live data from whether the list can still scroll
 * up. It then returns early while a load-more is running or the feed state is not NORMAL.
 */
package com.zensarel.hlg.ui.search.hashtag2

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

internal class RecyclerScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val fragment: SearchResultHashTagFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            fragment.resultViewModel.hasMoreLiveData.value = recyclerView.canScrollVertically(-1)
            if (fragment.viewModel.loadingMore.value == true ||
                fragment.viewModel.state.value != FeedListState.NORMAL
            ) {
                return
            }
            val tags = fragment.viewModel.hashTags.value
            if (tags != null) {
                var itemCount = 0
                if (fragment.viewModel.hasMore.value == true) {
                    itemCount = 10
                }
                // With more pages, itemCount is 10, so for 30 tags the condition holds once the
                // last visible position passes 25, or once the last item is fully visible past
                // position 0.
                if (layoutManager.findLastVisibleItemPosition() > (tags.size - itemCount / 2) ||
                    layoutManager.findLastCompletelyVisibleItemPosition() > 0
                    && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1
                ) {
                    if (fragment.viewModel.hasMore.value == true) {
                        fragment.viewModel.requestData(2)
                    }
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }


}
