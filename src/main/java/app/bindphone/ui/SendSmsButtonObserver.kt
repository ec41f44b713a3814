/*
 * Keeps the send SMS button in step with the countdown value: at zero it is enabled with its plain
 * label, and otherwise it is disabled and labelled with the remaining count.
 */
package app.bindphone.ui

import android.widget.Button
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class SendSmsButtonObserver(private val phoneVerifyFragment: PhoneVerifyFragment) : Observer<Int> {
    override fun onChanged(value: Int?) {
        // A null or non-zero value counts as a running countdown
        if (value == 0) {
            phoneVerifyFragment.requireView().findViewById<Button>(ViewIds.sendSmsCode).isEnabled = true
            phoneVerifyFragment.requireView().findViewById<Button>(ViewIds.sendSmsCode).text = phoneVerifyFragment
                .getString(R.string.send_sms)
        } else {
            // For example, 5 disables the button and formats send_sms_countdown with 5; every
            // lookup uses requireView, which throws once the view is gone.
            phoneVerifyFragment.requireView().findViewById<Button>(ViewIds.sendSmsCode).isEnabled = false
            phoneVerifyFragment.requireView().findViewById<Button>(ViewIds.sendSmsCode).text = phoneVerifyFragment
                .getString(R.string.send_sms_countdown, value)
        }
    }
}
