/*
 * Mirrors the countdown on the send-code view. At 0 the view is enabled and shows the
 * send_sms_code string. Any other value, including null, disables it and fills countdown_text with
 * the count; for example, 42 renders that template with 42.
 */
package app.setting.bindphone

import android.widget.TextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.bindPhone.PhoneBindFragment

class CountdownObserver(private val fragment: PhoneBindFragment) : Observer<Int> {
    override fun onChanged(count: Int?) {
        if (count == 0) {
            fragment.requireView().findViewById<TextView>(ViewIds.sendSmsCode).isEnabled = true
            fragment.requireView().findViewById<TextView>(ViewIds.sendSmsCode).text =
                fragment.getString(R.string.send_sms_code)
        } else {
            fragment.requireView().findViewById<TextView>(ViewIds.sendSmsCode).isEnabled = false
            fragment.requireView().findViewById<TextView>(ViewIds.sendSmsCode).text =
                fragment.getString(R.string.countdown_text, count)
        }
    }
}
