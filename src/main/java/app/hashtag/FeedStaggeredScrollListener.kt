/*
 * Staggered-grid version of the paging trigger: when scrolling stops it refreshes span
 * assignments, then loads more feeds near the end if no load is running and more data exists.
 */
package app.hashtag

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

//瀑布流滚动监听
class FeedStaggeredScrollListener(private val owner: FeedTypeObserver) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager as StaggeredGridLayoutManager
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Runs before the loading check, so spans are recomputed on every idle even when no
            // page is fetched.
            layoutManager.invalidateSpanAssignments()
            if(owner.fragment.viewModel.upSlideLoading.value == true) return
            val remindPage = if(owner.fragment.viewModel.hasMoreChannel.value == true)
                owner.fragment.viewModel.pageIndex else 0
            // Only the first span's positions are compared, taken from arrays that hold one entry
            // per span.
            owner.fragment.viewModel.feedList.value?.let { list ->
                if (layoutManager.findLastVisibleItemPositions(null)[0] > list.size - (remindPage / 2)
                    || layoutManager.findLastCompletelyVisibleItemPositions(null)[0] == layoutManager.itemCount - 1
                ) {
                    if (owner.fragment.viewModel.hasMoreChannel.value == true){
                        owner.fragment.viewModel.loadFeeds(2)
                    }
                }
            }
        }
    }
}
