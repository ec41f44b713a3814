/*
 * Callback that passes a feed and a flag, with the fragment's view model, to FeedActions.toggle.
 */
package app.feed.list

import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class FeedToggleAction(private val fragment: FeedListFragment) : (Feed, Boolean) -> Unit {
    override fun invoke(feed: Feed, enabled: Boolean) {
        FeedActions.toggle(fragment.viewModel, feed, enabled)
    }
}
