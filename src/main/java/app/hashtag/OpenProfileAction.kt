/*
 * Opens the profile screen of the feed's author through ProfileActivity.openProfile.
 */
package app.hashtag

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.profile.ProfileActivity

object OpenProfileAction : (Feed) -> Unit {
    override fun invoke(feed: Feed) {
        ProfileActivity.openProfile(feed.author.userId)
    }
}
