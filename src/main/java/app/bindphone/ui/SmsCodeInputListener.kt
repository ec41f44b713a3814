/*
 * Connects the SMS code view to the view model: every edit updates originSmsCode, and a completed
 * code shows the loading dialog and calls sendSmsCodeByUser.
 */
package app.bindphone.ui

import android.view.View
import com.zensarel.hlg.ui.components.account.SmsCodeView
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class SmsCodeInputListener(val fragment: PhoneVerifyFragment) : SmsCodeView.SmsCodeListener {
    override fun onInputChanged(view: View, content: String) {
        fragment.viewModel.originSmsCode.value = content
    }

    override fun onInputComplete(view: View, content: String) {
        fragment.loadingDialog.show()
        fragment.viewModel.sendSmsCodeByUser()
    }
}
