/*
 * Receives a platform phone lookup result for the loading fragment; both outcomes close the
 * loading dialog, then success stores the number and failure returns to login choice.
 */
package login.ui

import app.auth.phone.PlatformLoginListener
import com.zensarel.hlg.ui.account.LoginLoadingFragment

class PlatformLoginCallback(private val fragment: LoginLoadingFragment) :
    PlatformLoginListener {
    override fun onSuccess(platform: String, phoneNum: String) {
        fragment.loadingDialog.dismiss()
        fragment.viewModel.setPhoneNumber(phoneNum)
        fragment.navigateToErrorPage()
    }

    override fun onFail(platform: String, errorCode: Int, errorMsg: String) {
        fragment.loadingDialog.dismiss()
        fragment.navigateToLoginChoice()
    }
}
