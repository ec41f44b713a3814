/*
 * Stateless callback that opens the profile of a feed's author by user id.
 */
package app.feed.list

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.profile.ProfileActivity

object OpenUserProfileAction : (Feed) -> Unit {
    override fun invoke(feed: Feed) {
        ProfileActivity.openProfile(feed.author.userId)
    }
}
