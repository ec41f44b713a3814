/*
 * Forwards a like toggle for a feed to FeedActions.like, using the hosting fragment's view model.
 */
package app.hashtag

import com.zensarel.hlg.model.main.feed.Feed
import app.hashtag.chat.HashTagBaseFragment
import app.media.FeedActions

class FeedActionHandler(private val fragment: HashTagBaseFragment) : (Feed, Boolean) -> Unit {
    override fun invoke(feed: Feed, isLiked: Boolean) {
        FeedActions.like(fragment.viewModel, feed, isLiked)
    }
}
