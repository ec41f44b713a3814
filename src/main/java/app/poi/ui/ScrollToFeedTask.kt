/*
 * Scrolls the main list to the feed whose id matches. It looks up the feed's index in the view
 * model's list and pushes a new object into the load state when the index is above zero. It then
 * jumps or smooth-scrolls depending on the scroll target.
 */
package app.poi.ui

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2
import app.poi.PoiFeedBaseFragment

/**
 * 滚动到目标Feed任务
 */
class ScrollToFeedTask(val observer: FeedIdObserver<*>, val feedId: String?) : Runnable {
    override fun run() {
        //滚动到指定位置
        val feedList = observer.fragment.viewModel.feedList.value ?: return
        val index = feedList.indexOfFirst {
            it.itemId == feedId
        }
        if (index > 0) {
            observer.fragment.stateViewModel.loadState.value =
                Any()
        }

        // Target 1 jumps with no animation, and other values animate. The position is index + 1,
        // so an id at index 3 goes to 4, and an id not in the list (index -1) goes to 0.
        when (observer.fragment.viewModel.scrollTarget.value) {
            1 -> {
                (observer.fragment.view
                    ?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList))?.scrollToPosition(
                    index + 1
                )
            }
            else -> {
                val recyclerView =
                    observer.fragment.view
                        ?.findViewById<RecycleViewAtViewPager2>(ViewIds.mainList)
                recyclerView?.smoothScrollToPosition(index + 1)
            }
        }
    }
}
