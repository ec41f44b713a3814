/*
 * Refreshes the given SMS code view each time it is run.
 */
package app.follow.sms

import com.zensarel.hlg.ui.components.account.SmsCodeView

/**
 * Sms Code Runnable
 */
class SmsCodeRunnable(private val smsCodeView: SmsCodeView) : Runnable {

    override fun run() {
        smsCodeView.refresh()
    }
}
