/*
 * Handles a tap on a feed card. After a one-second debounce kept on the controller, it builds a
 * tracking bundle for the feed, reports a click event and asks the controller to open the detail
 * screen.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.event.EventTracker
import app.feed.report.FeedReporter

internal class FeedCardClickAction(
    private val feed: Feed,
    private val type: String?,
    private val index: Int,
    private val controller: FeedListController
) : Function1<Int, Unit> {
    override operator fun invoke(position: Int) {
        // Ignore repeated clicks within one second
        if (System.currentTimeMillis() - controller.lastClickTimestamp < 1000) {
            return
        }
        // This timestamp is shared by every action that uses the same controller, so a tap here
        // also blocks those actions for one second.
        controller.lastClickTimestamp = System.currentTimeMillis()
        // When buildFeedBundle returns null, the extras are skipped and the click is tracked with
        // a null bundle.
        val bundle = FeedReporter.buildFeedBundle(feed, type)?.also {
            val search = controller.searchContent
            if (search != null) {
                it.putString("query", search)
            }
            if (controller.tabName != null) {
                it.putString("tab_name", controller.tabName)
            }
            // The position is reported one-based; for example, adapter position 0 becomes pos 1.
            it.putInt("pos", position + 1)
            val label = feed.feedLabel
            if (label != null) {
                it.putString("tag_name", label.labelName)
                it.putBoolean("is_tag", true)
            } else {
                it.putBoolean("is_tag", false)
            }
        }
        EventTracker.trackClick("WORK_CARD", "763598", bundle)
        // Nothing opens when the controller has no jump callback set.
        controller.jumpDetailActivity?.invoke(feed, false)
    }
}
