/*
 * Turns the like callback into a function that passes the feed and like flag to FeedActions with
 * the fragment's view model.
 */
package app.poi.ui

import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed
import app.poi.PoiFeedBaseFragment

/**
 * 点赞操作
 */
class FeedLikeAction(private val fragment: PoiFeedBaseFragment) : (Feed, Boolean) -> Unit {
    override fun invoke(feed: Feed, isLike: Boolean) {
        FeedActions.likeFeed(fragment.viewModel, feed, isLike)
    }
}
