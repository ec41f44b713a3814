package app.search.all.ui

import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed
import app.search.result.all.SearchResultAllFragment

/**
 * Forwards a feed and flag to FeedActions.perform() together with the
 * fragment's main view model.
 */
class FeedActionInvoker(
    private val fragment: SearchResultAllFragment
) : Function2<Feed, Boolean, Unit> {
    override fun invoke(feed: Feed, checked: Boolean) {
        // The fragment's main view model is read on each call, not captured at construction.
        FeedActions.perform(fragment.feedViewModel, feed, checked)
    }
}
