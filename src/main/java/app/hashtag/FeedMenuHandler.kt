package app.hashtag

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.hashtag.HashTagBaseFragment

class FeedMenuHandler(private val fragment: HashTagBaseFragment) : (Feed) -> Unit {
    /**
     * Share info is built from the tapped feed at the moment of the click.
     */
    override fun invoke(feed: Feed) {
        fragment.viewModel.showFeedMenu(
            fragment.requireActivity().supportFragmentManager,
            fragment.requireActivity(),
            feed,
            shareInfo = fragment.buildShareInfo(feed)
        )
    }
}
