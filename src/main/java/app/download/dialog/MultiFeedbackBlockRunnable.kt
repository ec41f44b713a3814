/*
 * Delayed step of MultiFeedbackClickListener: it reports the feed with code 1 and mode 0, runs
 * removeFeed, then dismisses the dialog.
 */
package app.download.dialog

import app.base.FeedbackReporter

class MultiFeedbackBlockRunnable(val host: MultiFeedbackClickListener) : Runnable {
    override fun run() {
        FeedbackReporter.report(host.dialog.context, host.dialog.feed, 1, 0)
        host.dialog.removeFeed.invoke()
        host.dialog.dismiss()
    }
}
