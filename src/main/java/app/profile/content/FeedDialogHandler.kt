/*
 * Opens the breathe dialog for a feed through the fragment's view model, using the hosting
 * activity's fragment manager.
 */
package app.profile.content

import app.feed.list.showBreatheDialog
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedDialogHandler(private val fragment: ProfileFeedBaseFragment) : (Feed) -> Unit {

    override fun invoke(feed: Feed) {
        // Share data is built from the same feed; each requireActivity call throws if the fragment
        // is detached.
        fragment.viewModel.showBreatheDialog(
            fragmentManager = fragment.requireActivity().supportFragmentManager,
            activity = fragment.requireActivity(),
            feed = feed,
            shareData = fragment.buildShareData(feed),
        )
    }
}
