/*
 * Loads the next feed page when a grid list settles near its end, skipping while an up-slide load
 * runs and when no more channel data exists.
 */
package app.hashtag

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

//网格视图滚动监听
class FeedGridScrollListener(private val owner: FeedTypeObserver): RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if(owner.fragment.viewModel.upSlideLoading.value == true) return
            // With pageIndex 6 and 20 items, a load starts once the last visible position exceeds
            // 17 (20 - 3), or when the last item is fully visible.
            val remindPage = if(owner.fragment.viewModel.hasMoreChannel.value == true)
                owner.fragment.viewModel.pageIndex else 0
            owner.fragment.viewModel.feedList.value?.let { list ->
                if (layoutManager.findLastVisibleItemPosition() > list.size - (remindPage / 2)
                    || layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
                ) {
                    if (owner.fragment.viewModel.hasMoreChannel.value == true){
                        owner.fragment.viewModel.loadFeeds(2)
                    }
                }
            }
        }
    }
}
