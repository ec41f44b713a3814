/*
 * Opens the feed's detail screen through the controller's optional jump callback, without the
 * debounce or click tracking that the card action uses.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

internal class FeedDetailJumpAction(
    private val feed: Feed,
    private val type: String?,
    private val index: Int,
    private val controller: FeedListController
) : Function1<Int, Unit> {
    override operator fun invoke(position: Int) {
        controller.jumpDetailActivity?.invoke(feed, false)
    }
}
