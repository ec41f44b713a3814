/*
 * Forwards a feed action to the fragment's view model through FeedActions, passing the error flag
 * on unchanged.
 */
package app.profile.content

import app.media.FeedActions
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment

class FeedActionHandler(private val fragment: ProfileFeedBaseFragment) : (Feed, Boolean) -> Unit {

    override fun invoke(feed: Feed, isFromError: Boolean) {
        // In the collected view no user id is passed; otherwise the fragment's userId is attached
        // to the action.
        if (fragment.fromCollected) {
            FeedActions.sendAction(
                fragment.viewModel,
                feed,
                isFromError = isFromError,
            )
        } else {
            FeedActions.sendAction(
                fragment.viewModel,
                feed,
                isFromError = isFromError,
                userId = fragment.userId,
            )
        }
    }
}
