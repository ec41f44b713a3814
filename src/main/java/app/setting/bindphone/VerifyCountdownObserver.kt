/*
 * Drives the send-code button from a countdown value: any value other than 0, null included,
 * disables the button and shows the resend text formatted with that value, while 0 enables it with
 * the default text.
 */
package app.setting.bindphone

import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment

class VerifyCountdownObserver<T>(val fragment: PhoneVerifyFragment) : Observer<Int> {

    override fun onChanged(t: Int?) {
        // For example, 30 gives a disabled button whose text contains 30, and 0 brings back the
        // enabled button.
        if (t == null || t != 0) {
            fragment.view?.findViewById<AppCompatButton>(R.id.sendSmsCode)!!.isEnabled = false
            fragment.view?.findViewById<AppCompatButton>(R.id.sendSmsCode)!!.text = fragment.getString(R.string.phone_bind_resend_sms_code, t)
        } else {
            fragment.view?.findViewById<AppCompatButton>(R.id.sendSmsCode)!!.isEnabled = true
            fragment.view?.findViewById<AppCompatButton>(R.id.sendSmsCode)!!.text = fragment.getString(R.string.register_verify_sms_code)
        }
    }
}
