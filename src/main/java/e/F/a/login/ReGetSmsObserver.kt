/*
 * Drives the resend-code button from a countdown value. At zero the button is enabled and shows
 * the request label; any other value disables it and shows the count.
 */
package e.F.a.login

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.account.SmsFragment

/**
 * 获取验证码倒计时观察者。
 */
class ReGetSmsObserver(private val fragment: SmsFragment) : Observer<Int> {

    override fun onChanged(value: Int?) {
        // For example, 0 re-enables the button, while 59 disables it and formats 59 into
        // get_sms_count. A null value also takes the disabled branch.
        if (value == 0) {
            fragment.requireView().findViewById<AppCompatButton>(ViewIds.reGetSms)!!.isEnabled = true
            fragment.requireView().findViewById<AppCompatButton>(ViewIds.reGetSms)!!.text = fragment.getString(R.string.sms_request)
        } else {
            fragment.requireView().findViewById<AppCompatButton>(ViewIds.reGetSms)!!.isEnabled = false
            fragment.requireView().findViewById<AppCompatButton>(ViewIds.reGetSms)!!.text = fragment.getString(R.string.get_sms_count, value)
        }
    }
}
