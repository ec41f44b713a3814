/*
 * Links the SMS code view to the fragment. Every edit copies the content into the view model's
 * smsCode. Completion starts phone login and then shows the loading dialog.
 */
package e.F.a.login

import android.view.View
import com.zensarel.hlg.ui.account.SmsFragment
import com.zensarel.hlg.ui.components.account.SmsCodeView

/**
 * 验证码输入监听器，处理验证码输入完成和变更事件。
 */
class SmsCodeInputListener(private val fragment: SmsFragment) : SmsCodeView.SmsCodeListener {

    override fun onInputComplete(codeView: View, content: String) {
        fragment.viewModel.loginByPhone()
        fragment.loadingDialog.show()
    }

    override fun onInputChanged(codeView: View, content: String) {
        fragment.viewModel.smsCode.value = content
    }
}
