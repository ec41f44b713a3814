package app.search.all.ui

import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.profile.ProfileActivity

/**
 * Opens the profile page of the feed's author.
 */
object ProfileNavigator : Function1<Feed, Unit> {
    override fun invoke(it: Feed) {
        // Only the author's user id is passed; the rest of the feed is ignored.
        ProfileActivity.start(it.author.userId)
    }
}
