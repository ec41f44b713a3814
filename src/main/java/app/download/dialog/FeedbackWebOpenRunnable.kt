/*
 * Opens the fixed feedback web page in H5Activity using the dialog's context, then dismisses the
 * dialog. MultiFeedbackLongPressListener posts it after a delay.
 */
package app.download.dialog

import com.zensarel.hlg.ui.scheme.H5Activity

class FeedbackWebOpenRunnable(val host: MultiFeedbackLongPressListener) : Runnable {
    override fun run() {
        H5Activity.start(
            host.dialog.context,
            H5Activity.createIntent("https://feedback.m.vendor.example/feedback/index.html#/?appType=hlg", "")
        )
        host.dialog.dismiss()
    }
}
