/*
 * Opens the liked-content page for the profile author and then logs a PROFILE_LIKE click. The
 * route always receives user_id, even when it is null, but the event bundle gets it only when it
 * is known.
 */
package app.main.content.profile

import app.profile.content.ProfileHeaderModel
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import app.event.EventTracker

internal class LikedProfileClickListener(val host: ProfileHeaderModel) : View.OnClickListener {
    override fun onClick(view: View?) {
        ARouter.getInstance().build("/app/profile/liked")
            .withString("user_id", host.author?.userId)
            .navigation()
        Bundle().run {
            host.author?.userId?.let {
                putString("user_id", it)
            }
            EventTracker.trackClick("PROFILE_LIKE", "", this)
        }
    }
}
