/*
 * Waits two seconds, then clears the SMS code view, resets its text background and gives it focus,
 * in that order.
 */
package e.F.a.login

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.account.SmsFragment
import com.zensarel.hlg.ui.components.account.SmsCodeView
import kotlinx.coroutines.delay

/**
 * 重置短信输入框，延迟2秒后清空验证码输入框。
 */
class SmsEditResetCoroutine(private val fragment: SmsFragment) {

    suspend fun resetEdit() {
        delay(2000)
        // The view is looked up after the delay, and each step is skipped if the fragment no
        // longer has a view by then.
        fragment.view?.findViewById<SmsCodeView>(ViewIds.editSms)?.clearCode()
        fragment.view?.findViewById<SmsCodeView>(ViewIds.editSms)?.resetEtTextBg()
        fragment.view?.findViewById<SmsCodeView>(ViewIds.editSms)?.requestFocus()
    }
}
