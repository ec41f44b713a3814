/*
 * Scrolls the feed list to the item whose itemId matches feedId, and returns early when the feed
 * list is null.
 */
package app.profile.content

import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.flutter.channel.ViewIds

class ScrollToFeedRunnable(val owner: ListRefreshObserver, private val feedId: String?) : Runnable {
    override fun run() {
        val index = owner.fragment.viewModel.feedList.value?.indexOfFirst { it.itemId == feedId } ?: return
        if (index > 0) {
            owner.fragment.feedViewModel.visible.value = true
        }
        owner.fragment.viewModel.scrollTarget.value?.let {
            if (it == 1) {
                // The target position is index + 1, so an id that is not found (index -1) scrolls
                // to 0. A scrollTarget of 1 jumps straight there, while any other value or null
                // scrolls smoothly.
                owner.fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.scrollToPosition(index + 1)
            } else {
                owner.fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.smoothScrollToPosition(index + 1)
            }
        } ?: owner.fragment.view?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)?.smoothScrollToPosition(index + 1)
    }
}
