/*
 * Reacts to every emission, whatever its value, by changing the SMS code view's background, then
 * after the delay clears the code, restores the background and focuses the view.
 */
package app.setting.bindphone

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.account.SmsCodeView
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Marks the sms code input, then resets it and focuses it again after two seconds.
 */
class SmsCodeFocusObserver<T>(val fragment: PhoneVerifyFragment) : Observer<Boolean> {

    override fun onChanged(t: Boolean?) {
        fragment.view?.findViewById<SmsCodeView>(R.id.editSms)!!.setEtTextBgRuntime(R.drawable.bg_tv9f9f9f)
        // MainScope runs on the main thread but is not bound to the fragment's lifecycle, so the
        // calls below use safe calls in case the view is gone by then.
        MainScope().launch {
            delay(2000)
            fragment.view?.findViewById<SmsCodeView>(R.id.editSms)?.clearCode()
            fragment.view?.findViewById<SmsCodeView>(R.id.editSms)?.resetEtTextBg()
            fragment.view?.findViewById<SmsCodeView>(R.id.editSms)?.requestFocus()
        }
    }
}
