/*
 * Continues the fragment's logged-in flow only if the user is actually logged in when this
 * callback runs; otherwise it does nothing.
 */
package app.detail.video

import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/** 登录进来 */
class VideoDetailLoginLambda(private val fragment: VideoDetailFragment) : () -> Unit {
    override fun invoke() {
        if (UserManager.isLoggedIn()) {
            fragment.onLoggedIn()
        }
    }
}
