package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoDetailFragment
import com.zensarel.hlg.ui.profile.ProfileActivity

class UserClickAction(private val fragment: VideoDetailFragment) : (String) -> Unit {
    override fun invoke(userId: String) {
        // Forwards the clicked user id to the profile page.
        ProfileActivity.start(userId)
    }
}
