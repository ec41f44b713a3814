/*
 * Scrolls the list one past the index of the feed with the given id: index 3 goes to position 4,
 * and a missing id (-1) goes to 0. A match past index 0 also posts a new object to the load state.
 */
package app.poi

import app.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

/**
 * 滚动到Feed Runnable
 */
class ScrollToFeedRunnable(
    private val owner: ScrollToFeedObserver,
    private val feedId: String?
) : Runnable {
    override fun run() {
        val feeds = owner.fragment.viewModel.feeds.value
        feeds?.let {
            val index = it.indexOfFirst { feed -> feed.itemId == feedId }

            if (index > 0) {
                owner.fragment.stateViewModel.loadState.value = Any()
            }

            owner.fragment.view
                ?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                ?.scrollToPosition(index + 1)
        }
    }
}
