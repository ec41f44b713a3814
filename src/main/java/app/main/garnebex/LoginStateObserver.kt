package app.main.garnebex

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.main.MainActivity

/**
 * Re-runs the activity's initUserConfig when the signed-in user differs from cachedUserId.
 */
internal class LoginStateObserver(activity: MainActivity) : Observer<LoginInfo?> {
    private val activity: MainActivity? = activity

    override fun onChanged(loginInfo: LoginInfo?) {
        // A LoginInfo with a user id decides alone, e.g. uid "42" against cached "7" triggers
        // initUserConfig; null info or null id falls back to the session holder's current id.
        if (loginInfo != null) {
            val uid = loginInfo.getUserID()
            if (uid != null) {
                if (uid != activity!!.cachedUserId) {
                    activity.initUserConfig()
                }
                return
            }
        }

        if (UserManager.UserSessionHolder.currentUserId != activity!!.cachedUserId) {
            activity.initUserConfig()
        }
    }
}
