/*
 * Starts loading the next page of message cards when the list comes to rest near its end. It reads
 * the loading flag, feed state, card list and has-more flag from the fragment's view model, then
 * asks that view model for page 2.
 */
package app.flutter

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zensarel.hlg.ui.main.content.feed.common.FeedListState

class LoadMoreScrollListener(private val layoutManager: LinearLayoutManager,private val fragment: MessageFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Checks run only when scrolling stops, and are skipped while a load is running or
            // while the feed state is anything but NORMAL, so that loads do not stack.
            if (fragment.messageListViewModel.isLoading || fragment.messageListViewModel.feedListState.value != FeedListState.NORMAL) {
                return
            }
            val data = fragment.messageListViewModel.messageCards.value
            if (data != null) {
                // With more pages, the first test passes once the last visible position exceeds
                // size minus 5; for 20 cards, that means position 16 or later. With no more pages,
                // it needs a position above size.
                val triggerSize = if (fragment.messageListViewModel.hasMore.value == true) 10 else 0
                // Load the next page once the list is scrolled close to its end
                if ((layoutManager.findLastVisibleItemPosition() > (data.size - (triggerSize / 2))) ||
                    (layoutManager.findLastCompletelyVisibleItemPosition() > 0 && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1)
                ) {
                    // Both scroll tests load only while more pages remain. Setting loadState to 2
                    // first lets the card observer keep the scroll position instead of jumping to
                    // the top.
                    if (fragment.messageListViewModel.hasMore.value == true) {
                        fragment.loadState = 2
                        fragment.messageListViewModel.loadPage(2)
                    }
                }
            }
        }
        super.onScrollStateChanged(recyclerView, newState)
    }
}
