package app.flutter.channel.ui.login

import androidx.lifecycle.Observer
import app.base.LocalStore
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.ui.account.LoginActivity
import com.zensarel.hlg.ui.guide.BelreTroActivity

/**
 * The signed-in user on the login screen: a new user gets the guide once, and a login that the
 * view model did not report (a user already signed in as the screen opens) ends the login screen
 * like the others.
 */
class UserInfoObserver(private val activity: LoginActivity) : Observer<LoginInfo?> {
    override fun onChanged(value: LoginInfo?) {
        if (value == null || !value.isLogined) return
        // Posted so that a phone, one-click or third-party login reports its own result first; the
        // guide opens over the page the result leads to.
        activity.window.decorView.post {
            if (activity.viewModel.loginResult.value == null) activity.viewModel.loginResult.value = value
            if (value.isNewUser && !LocalStore.prefs().getBoolean("newGuideStatus", false)) {
                BelreTroActivity.show()
                LocalStore.prefs().putBoolean("newGuideStatus", true)
            }
        }
    }
}
