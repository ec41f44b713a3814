package app.profile.content

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedDialogHandler(private val fragment: ProfileFeedBaseFragment) : (Feed) -> Unit {

    override fun invoke(feed: Feed) {
        // The list view model has no more-actions dialog; as in FeedListFragment the tap builds
        // the share log only.
        fragment.buildShareData(feed)
    }
}
