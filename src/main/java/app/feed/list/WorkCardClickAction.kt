/*
 * Handles a work card tap. When UserManager.checkLogin passes, it tracks a click with the feed's
 * report bundle, adding the search query and tab name when they are present. It then opens the
 * detail screen, passing true.
 */
package app.feed.list

import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController
import app.feed.report.FeedReporter
import app.event.EventTracker

class WorkCardClickAction(
    private val type: String?,
    private val index: Int,
    private val feed: Feed,
    private val controller: FeedListController
) :
    @JvmSuppressWildcards (Int) -> Unit{
    override fun invoke(position: Int) {
        if (!UserManager.checkLogin()) return
        var bundle = FeedReporter.buildFeedBundle(feed, feedType = this.type)
        bundle?.run {
            controller.searchContent?.let {
                putString("query", it)
            }
            controller.tabName?.let {
                putString("tab_name", it)
            }
            // The position is stored one-based: the first card, position 0, reports pos 1.
            putInt("pos", position + 1)
        }
        EventTracker.trackClick("WORK_CARD", "763598", bundle)
        controller.jumpDetailActivity?.invoke(feed, true)
    }
}
