/*
 * Opens the share dialog for a feed from the fragment's activity, passing the feed's collected
 * flag.
 */
package app.hashtag

import com.zensarel.hlg.model.main.feed.Feed
import app.hashtag.chat.HashTagBaseFragment
import app.base.log.ShareLogModel
import app.detail.DetailShareHelper

class FeedMenuHandler(private val fragment: HashTagBaseFragment) : (Feed) -> Unit {
    override fun invoke(feed: Feed) {
        // If buildShareParams returns null, a default SHARE_BUTTON log model is used instead.
        DetailShareHelper(fragment.viewModel).showShareDialog(
            fragment.requireActivity().supportFragmentManager,
            fragment.requireActivity(),
            feed, emptyList(), feed.hasCollected, 1,
            shareParams = fragment.buildShareParams(feed) ?: ShareLogModel("SHARE_BUTTON", "", null)
        )
    }
}
