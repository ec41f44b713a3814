package app.garnebex

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.main.MainActivity

class LoginObserver(private val activity: MainActivity) : Observer<LoginInfo> {
    override fun onChanged(t: LoginInfo?) {
        // The user config is loaded again only when the signed-in user differs from the cached one.
        if (UserManager.currentUserId() != activity.cachedUserId) {
            activity.initUserConfig()
        }
    }
}
