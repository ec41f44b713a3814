/*
 * Opens the profile for the card's author on click and reports the click with the tab, position
 * and user id. Nothing happens when the author or user id is null.
 */
package app.search.user

import android.os.Bundle
import android.view.View
import app.event.EventTracker
import com.zensarel.hlg.ui.profile.ProfileActivity

class UserCardClickListener(val model: UserCardModel) : View.OnClickListener {

    override fun onClick(v: View) {
        model.author?.let { author ->
            author.userId?.let { userId ->
                ProfileActivity.navigateToProfile(userId)
                val bundle = Bundle()
                model.tabName?.also { bundle.putString("tab_name", it) }
                // Logs the position plus one, so position 0 is sent as pos 1.
                model.position?.apply { bundle.putInt("pos", inc()) }
                bundle.putString("user_id", userId)
                EventTracker.trackClick(
                    "USER_CARD",
                    "2129591",
                    bundle
                )
            }
        }
    }
}
