package app.bindphone.ui

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.account.SmsCodeView
import com.zensarel.hlg.ui.setting.bindPhone.PhoneVerifyFragment
import kotlinx.coroutines.delay

// After two seconds, resets the SMS code view if the fragment's view still exists
suspend fun resetSmsCodeCoroutine(fragment: PhoneVerifyFragment) {
    delay(2000)
    // The view can be gone after the delay; the safe calls then skip each step.
    fragment.view?.findViewById<SmsCodeView>(ViewIds.editSms)
        ?.clearCode()
    fragment.view?.findViewById<SmsCodeView>(ViewIds.editSms)
        ?.resetEtTextBg()
    fragment.view?.findViewById<SmsCodeView>(ViewIds.editSms)
        ?.requestFocus()
}
