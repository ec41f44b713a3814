/*
 * Routes a third-party login result into the view model: success records the user and toasts,
 * cancel only toasts, and failure reports the error.
 */
package login.ui

import android.app.Activity
import android.app.Application
import com.kwai.middleware.authcore.AuthPlatform
import com.kwai.middleware.authcore.api.LoginResponse
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.R
import e.F.a.login.LoginViewModel
import com.zensarel.hlg.base.UserManager

class ThirdPartyLoginResponse(
    val viewModel: LoginViewModel,
    val loginMode: Int,
    val sceneType: Int,
    val activity: Activity,
    val phone: String,
    val platform: AuthPlatform,
    val phoneNum: String
) : LoginResponse<LoginInfo> {
    override fun onSuccess(t: LoginInfo?) {
        // A null LoginInfo is ignored, so there is no user update, toast or result callback.
        t?.also {
            UserManager.onLoginSuccess(it, phoneNum, viewModel.sourcePath())
            viewModel.toastMessage().value = viewModel.getApplication<Application>()
                .getString(R.string.third_party_login_success)
            viewModel.onLoginResult(phoneNum, true)
        }
    }

    override fun onCancel() {
        // Cancel sets only the toast, so no login result is reported, unlike success and failure.
        viewModel.toastMessage().value =
            viewModel.getApplication<Application>().getString(R.string.third_party_login_cancel)
    }

    override fun onFailed(throwable: Throwable) {
        // The error is reported first, then the result as false with the same phoneNum used on
        // success.
        viewModel.onLoginError(throwable)
        viewModel.onLoginResult(phoneNum, false)
    }

}
