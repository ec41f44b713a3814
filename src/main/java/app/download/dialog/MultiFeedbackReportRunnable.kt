/*
 * Delayed step of MultiFeedbackHighlightListener: it reports the feed with code 2 and mode 0, then
 * dismisses the dialog.
 */
package app.download.dialog

import app.base.FeedbackReporter

class MultiFeedbackReportRunnable(val host: MultiFeedbackHighlightListener) : Runnable {
    override fun run() {
        FeedbackReporter.report(host.dialog.context, host.dialog.feed, 2, 0)
        host.dialog.dismiss()
    }
}
