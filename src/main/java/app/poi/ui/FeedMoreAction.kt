package app.poi.ui

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.poi.PoiFeedBaseFragment

/**
 * 更多操作
 */
class FeedMoreAction(private val fragment: PoiFeedBaseFragment) : (Feed) -> Unit {
    /**
     * Throws if the fragment is not attached to an activity.
     */
    override fun invoke(feed: Feed) {
        fragment.viewModel.showBreatheDialog(
            fragment.requireActivity().supportFragmentManager,
            fragment.requireActivity(),
            feed
        )
    }
}
