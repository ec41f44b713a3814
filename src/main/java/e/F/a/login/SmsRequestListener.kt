/*
 * Each click asks the view model to send an SMS code and then restarts the countdown, in that
 * order.
 */
package e.F.a.login

import android.view.View
import com.zensarel.hlg.ui.account.SmsFragment

/**
 * 获取短信验证码按钮监听器。
 */
class SmsRequestListener(private val fragment: SmsFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.viewModel.sendSmsCode()
        fragment.viewModel.resetCountdown()
    }
}
