/*
 * Opens the tapped feed author's profile, unless that author is the user this profile fragment
 * already shows.
 */
package app.profile.content

import android.widget.Toast
import com.zensarel.hlg.R
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.main.content.profile.ProfileFeedBaseFragment
import com.zensarel.hlg.ui.profile.ProfileActivity

class ProfileUserClickHandler(private val fragment: ProfileFeedBaseFragment) :
    (Feed) -> Unit {
    override fun invoke(feed: Feed) {
        // Equal ids mean this author's profile is already open, so a short toast says so instead
        // of opening it again.
        if (fragment.userId != feed.author.userId) {
            ProfileActivity.openProfile(feed.author.userId)
        } else {
            Toast.makeText(
                fragment.requireActivity(),
                fragment.getString(R.string.profile_already_here),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
