/*
 * Scrolls mainList to the position just after the matching feed's index, and only while the shared
 * route still equals the work-result route.
 */
package app.feed.list.scroll

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.detail.RecycleViewAtViewPager2

internal class ScrollToWorkRunnable constructor(private val owner: ScrollToWorkObserver, private val workId: String?) : Runnable {

    override fun run() {
        if (owner.fragment.sharedViewModel.route.value == "/app/search/result/work") {
            val feeds = owner.fragment.viewModel.feeds.value
            feeds?.let {
                val index = it.indexOfFirst { feed -> feed.itemId == workId }
                val targetView = owner.fragment.view?.findViewById<RecycleViewAtViewPager2>(R.id.mainList)
                targetView?.run {
                    // When no feed matches workId, the index is -1, so the list scrolls to
                    // position 0.
                    scrollToPosition(index + 1)
                }
            }
        }
    }
}
