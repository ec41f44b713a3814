package e.F.a.login

import app.util.CarrierLoginTask
import com.zensarel.hlg.ui.account.LoginLoadingFragment

class CarrierLoginCallback(private val fragment: LoginLoadingFragment) : CarrierLoginTask.LoginCallback {
    override fun onSuccess(platform: String, phoneNum: String) {
        // Both outcomes dismiss the loading dialog first, so it never stays open after the carrier
        // task ends.
        fragment.getLoadingDialog().dismiss()
        fragment.viewModel.token = phoneNum
        fragment.navigateToRetry()
    }

    override fun onFail(platform: String, errorCode: Int, errorMsg: String) {
        fragment.getLoadingDialog().dismiss()
        fragment.navigateToLogin()
    }
}
