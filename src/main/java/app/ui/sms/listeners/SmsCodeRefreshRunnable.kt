/*
 * Each time it runs, calls refresh on the SMS code view it holds, for example when posted to a
 * handler.
 */
package app.ui.sms.listeners

import com.zensarel.hlg.ui.components.account.SmsCodeView

/**
 * 调用 [SmsCodeView.refresh] 的Runnable类
 */
class SmsCodeRefreshRunnable(val view: SmsCodeView) : Runnable {
    override fun run() {
        view.refresh()
    }
}
