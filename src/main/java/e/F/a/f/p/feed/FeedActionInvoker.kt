/*
 * Adapts the fragment's view model into a callback that passes each feed and flag to the shared
 * feed-action handler.
 */
package e.F.a.f.p.feed

import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed
import app.feed.list.scroll.SearchResultWorkFragment

class FeedActionInvoker(val fragment: SearchResultWorkFragment) : (Feed, Boolean) -> Unit {

    override fun invoke(feed: Feed, flag: Boolean) {
        FeedActions.handleFeedAction(fragment.viewModel, feed, flag)
    }
}
