/*
 * Opens the profile of a feed's author from its user id.
 */
package e.F.a.f.p.feed

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.profile.ProfileActivity

object FeedUserProfileOpener : (Feed) -> Unit {

    override fun invoke(feed: Feed) {
        ProfileActivity.navigateToProfile(feed.author.userId)
    }
}
