/*
 * Whenever the phone value changes, it is formatted by the fragment and placed into the sms_tip
 * string. The text view's own context is used for the string lookup.
 */
package e.F.a.login

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.account.SmsFragment

/**
 * 手机号显示更新观察者。
 */
class SmsPhoneObserver(private val fragment: SmsFragment) : Observer<String> {

    /**
     * requireView throws if the fragment has no view, so this observer must only receive values
     * while the view exists.
     */
    override fun onChanged(value: String?) {
        fragment.requireView().findViewById<AppCompatTextView>(ViewIds.smsPhone)!!.text =
            fragment.requireView().findViewById<AppCompatTextView>(ViewIds.smsPhone)!!.context
                .getString(R.string.sms_tip, fragment.formatPhone(value))
    }
}
