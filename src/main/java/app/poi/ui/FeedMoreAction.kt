/*
 * A function that opens the share dialog for a feed through DetailShareHelper, using the
 * fragment's activity and its fragment manager.
 */
package app.poi.ui

import com.zensarel.hlg.model.main.feed.Feed
import app.poi.PoiFeedBaseFragment
import app.base.log.ShareLogModel
import app.detail.DetailShareHelper

/**
 * 更多操作
 */
class FeedMoreAction(private val fragment: PoiFeedBaseFragment) : (Feed) -> Unit {
    override fun invoke(feed: Feed) {
        // A new helper is built on each call, and requireActivity throws if the fragment is
        // detached; the feed's collected state is passed in as well.
        DetailShareHelper(fragment.viewModel).showShareDialog(
            fragment.requireActivity().supportFragmentManager,
            fragment.requireActivity(),
            feed, emptyList(), feed.hasCollected, 1, ShareLogModel("SHARE_BUTTON", "", null)
        )
    }
}
