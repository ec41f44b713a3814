/*
 * Observer that stores the logged-in user's ID in MainAppLike.userStore. When login info is null,
 * it stores loginCallback.noUserId instead.
 */
package app.startup

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.MainAppLike

class LoginStateObserver<T>(val loginCallback: MainAppInitializer) : Observer<LoginInfo> {
    override fun onChanged(loginInfo: LoginInfo?) {
        if (loginInfo != null) {
            MainAppLike.userStore.setUserId(loginInfo.userID)
        } else {
            MainAppLike.userStore.setUserId(loginCallback.noUserId)
        }
    }
}
