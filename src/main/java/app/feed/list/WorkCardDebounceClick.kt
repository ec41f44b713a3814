/*
 * Handles a work card tap and drops any tap within one second of the last accepted one. It tracks
 * the same click event as WorkCardClickAction without the login check, then opens the detail
 * screen, passing false.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.feed.report.FeedReporter
import app.event.EventTracker

class WorkCardDebounceClick(
    private val type: String?,
    private val index: Int,
    private val feed: Feed,
    private val controller: FeedListController
) :
    @JvmSuppressWildcards (Int) -> Unit {
    override fun invoke(position: Int) {

        // The timestamp is kept on the controller, so the one-second window covers every card
        // sharing it. A tap 500 ms after an accepted one is dropped.
        if (System.currentTimeMillis() - controller.lastClickTimestamp < 1000) return
        controller.lastClickTimestamp = System.currentTimeMillis()

        val bundle = FeedReporter.buildFeedBundle(feed, feedType = this.type)?.apply {
            controller.searchContent?.let {
                putString("query", it)
            }
            controller.tabName?.let {
                putString("tab_name", it)
            }
            putInt("pos", position + 1)
        }

        EventTracker.trackClick("WORK_CARD", "763598", bundle)
        controller.jumpDetailActivity?.invoke(feed, false)
    }
}
