/*
 * A stateless function that opens the profile screen of the feed author's user id.
 */
package app.poi.ui

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.profile.ProfileActivity

object OpenProfileAction : (Feed) -> Unit {
    override fun invoke(feed: Feed) {
        ProfileActivity.openProfile(feed.author.userId)
    }
}
