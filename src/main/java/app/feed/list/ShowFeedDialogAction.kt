/*
 * Opens the view model's breathe dialog for a feed, with the activity, its fragment manager and
 * share data built by the fragment. It does nothing when there is no activity.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment

class ShowFeedDialogAction(private val fragment: FeedListFragment) : (Feed) -> Unit {
    override fun invoke(feed: Feed) {
        fragment.activity?.let { act ->
            fragment.viewModel.showBreatheDialog(
                fragmentManager = act.supportFragmentManager,
                activity = act,
                feed = feed,
                shareData = fragment.buildShareData(feed)
            )
        }
    }
}
