/*
 * Bridges the one-click login task to the fragment. Success hands the token and code to
 * viewModel.oneClickLogin, while failure posts login_failed and switches to SMS login.
 */
package e.F.a.login

import app.util.OneClickLoginTask
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.account.OneClickLoginFragment

class OneClickLoginCallback(private val fragment: OneClickLoginFragment) : OneClickLoginTask.OneClickLoginListener {
    override fun onSuccess(platform: String, token: String, code: String) {
        fragment.viewModel.oneClickLogin(token, code)
    }

    override fun onFail(platform: String, errorCode: Int, errorMsg: String) {
        fragment.viewModel.errorMessage.value = fragment.getString(R.string.login_failed)
        fragment.navigateToSmsLogin()
    }
}
