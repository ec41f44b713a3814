/*
 * Receives the result of a platform SSO login started by LoginViewModel.loginWithPlatform and
 * reports it only through that view model's LiveData. Success, cancel and failure each post a
 * distinct localized message to errorMessage. Only success also records the user and publishes
 * loginResult.
 */
package e.F.a.login

import android.app.Activity
import android.app.Application
import com.kwai.middleware.authcore.AuthPlatform
import com.kwai.middleware.authcore.api.LoginResponse
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.R
import com.zensarel.hlg.base.UserManager

class LoginResponseHandler(
    private val viewModel: LoginViewModel,
    private val loginType: Int,
    private val errorResId: Int,
    private val activity: Activity,
    private val authMode: String,
    private val platform: AuthPlatform,
    private val platformName: String
) : LoginResponse<LoginInfo> {
    override fun onSuccess(loginInfo: LoginInfo?) {
        // A null LoginInfo is ignored: nothing is saved and no message or result is posted.
        if (loginInfo != null) {
            // The user is recorded with UserManager before loginResult is set. A missing session
            // id is passed as an empty string.
            UserManager.onLoginSuccess(loginInfo, platformName, viewModel.getSessionId().orEmpty())
            viewModel.errorMessage.setValue(viewModel.getApplication<Application>().getString(R.string.login_success))
            viewModel.loginResult.setValue(loginInfo)
        }
    }
    override fun onCancel() {
        // Cancel and failure only post text. Neither touches loginResult, loading or the
        // loginSuccess and loginFailed flags.
        viewModel.errorMessage.setValue(viewModel.getApplication<Application>().getString(R.string.login_canceled))
    }
    override fun onFailed(th: Throwable?) {
        viewModel.errorMessage.setValue(viewModel.getApplication<Application>().getString(R.string.login_failed))
    }
}
