/*
 * Finds the list index of the feed whose itemId matches, then scrolls mainList to one past it. It
 * jumps when scrollTarget is 1 and animates otherwise.
 */
package app.hashtag

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

class ScrollToFeedRunnable(private val observer: ScrollToFeedObserver, private val feedId: String?) : Runnable {
    override fun run() {
        val feedList = observer.fragment.viewModel.feedList.value
        feedList?.let {
            var position = -1
            for (i in it.indices) {
                if (it[i].itemId == feedId) {
                    position = i
                    break
                }
            }
            // Only a match past index 0 signals scrollToTop; a miss stays -1.
            if (position > 0) {
                observer.fragment.sharedViewModel.scrollToTop.value = Any()
            }

            if (observer.fragment.viewModel.scrollTarget.value == 1) {
                // Index 3 scrolls to position 4; an unmatched id gives -1 + 1, which is position
                // 0.
                observer.fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                    ?.scrollToPosition(position + 1)
            } else {
                observer.fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                    ?.smoothScrollToPosition(position + 1)
            }
        }
    }
}
