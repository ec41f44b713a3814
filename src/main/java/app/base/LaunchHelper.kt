package app.base

import android.content.Context
import com.zensarel.hlg.base.UserManager

/** Start-up helpers of the screens that need a session. */
object LaunchHelper {
    /** Makes sure a stored session is still fresh before the screen reads the login state: renews its token if due. */
    fun checkLogin(context: Context) {
        UserManager.refreshTokenIfNeeded()
    }
}
