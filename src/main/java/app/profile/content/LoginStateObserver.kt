/*
 * Pushes the login state into the fragment on every change; a null LoginInfo counts as logged out.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.kwai.middleware.login.model.LoginInfo
import app.main.content.profile.ProfileMeFragment

class LoginStateObserver(private val fragment: ProfileMeFragment) : Observer<LoginInfo?> {
    override fun onChanged(info: LoginInfo?) {
        ProfileMeFragment.updateLoginState(fragment, info?.isLogined() == true)
    }
}
