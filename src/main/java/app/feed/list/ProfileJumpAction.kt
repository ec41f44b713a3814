/*
 * Opens the profile of the captured feed through the controller's jumpProfileActivity callback,
 * and does nothing when that callback is null.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListController

class ProfileJumpAction(
    private val type: String?,
    private val index: Int,
    private val feed: Feed,
    private val controller: FeedListController
) :
    @JvmSuppressWildcards (Int) -> Unit {
    override fun invoke(position: Int) {
        controller.jumpProfileActivity?.invoke(feed)
    }
}
