/*
 * Handles the carrier login outcome for a LoginLoadingFragment, dismissing its loading dialog
 * first in both cases. Success stores the returned phone number as the view model's token and
 * calls navigateToErrorPage, while failure calls navigateToLoginChoice.
 */
package e.F.a.login

import app.auth.phone.PlatformLoginListener
import com.zensarel.hlg.ui.account.LoginLoadingFragment

class CarrierLoginCallback(private val fragment: LoginLoadingFragment) : PlatformLoginListener {
    override fun onSuccess(platform: String, phoneNum: String) {
        fragment.loadingDialog.dismiss()
        fragment.viewModel.token = phoneNum
        fragment.navigateToErrorPage()
    }

    override fun onFail(platform: String, errorCode: Int, errorMsg: String) {
        fragment.loadingDialog.dismiss()
        fragment.navigateToLoginChoice()
    }
}
