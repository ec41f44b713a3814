/*
 * Passes the verify fragment's SMS code view to the view model: each change updates originSmsCode,
 * and a completed code shows the loading dialog and then calls verifyOriginPhone.
 */
package app.setting.bindphone

import android.view.View
import com.zensarel.hlg.ui.components.account.SmsCodeView
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class SmsCodeEventListener(val fragment: PhoneVerifyFragment) : SmsCodeView.SmsCodeListener {

    override fun onInputChanged(view: View, content: String) {
        fragment.viewModel.originSmsCode.value = content
    }

    override fun onInputComplete(view: View, content: String) {
        fragment.loadingDialog.show()
        fragment.viewModel.verifyOriginPhone()
    }
}
