package app.hashtag

import com.zensarel.hlg.ui.profile.ProfileActivity

/**
 * Opens the profile screen for the given user id.
 */
class OpenProfileAction2 : Function1<String, Unit> {
    override fun invoke(userId: String) {
        ProfileActivity.start(userId)
    }
}
