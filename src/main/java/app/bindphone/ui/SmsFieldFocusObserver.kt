/*
 * On any emission, gives the SMS code field the lined background and launches
 * resetSmsCodeCoroutine, which later clears, restyles and refocuses it.
 */
package app.bindphone.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SmsCodeView
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class SmsFieldFocusObserver(val fragment: PhoneVerifyFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean?) {
        fragment.requireView().findViewById<SmsCodeView>(ViewIds.editSms)
            .setEtTextBgRuntime(R.drawable.ic_password_with_line)
        // A new MainScope, not tied to the fragment lifecycle, runs the reset on the main thread.
        MainScope().launch {
            resetSmsCodeCoroutine(fragment)
        }
    }
}
