/*
 * Linear-list version of the paging trigger: when scrolling stops it loads more feeds near the
 * list's end, using a layout manager passed in rather than read from the RecyclerView.
 */
package app.hashtag

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.list.FeedListState

//线性列表的滚动监听
class FeedLinearScrollListener(private val owner: FeedTypeObserver,
                               private val layoutManager: LinearLayoutManager
): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE
            && owner.fragment.viewModel.upSlideLoading.value != true
            && owner.fragment.viewModel.feedState.value == FeedListState.NORMAL){
            owner.fragment.viewModel.feedList.value?.let { list ->
                val remindPage = if(owner.fragment.viewModel.hasMoreChannel.value == true)
                    owner.fragment.viewModel.pageIndex else 0
                // With no more channel data remindPage is 0, so the first test needs a position
                // past list.size; the completely-visible test also needs a position above 0, so a
                // one-item list at index 0 never counts.
                if(layoutManager.findLastVisibleItemPosition() > list.size - (remindPage / 2)
                    || (layoutManager.findLastCompletelyVisibleItemPosition() > 0
                            && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)){
                    if (owner.fragment.viewModel.hasMoreChannel.value == true) {
                        owner.fragment.viewModel.loadFeeds(2)
                    }
                }
            }
        }
    }
}
