/*
 * Handles the report choice. It dismisses the dialog, reports the feed with code 2 and the
 * dialog's mode, then runs removeFeed. removeFeed runs even when feed is null and nothing is
 * reported.
 */
package app.download.dialog

import android.view.View
import app.base.FeedbackReporter
import com.zensarel.hlg.ui.components.dialog.FeedbackDialog

class FeedbackReportListener(val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.feed?.let { FeedbackReporter.report(dialog.context, it, 2, dialog.mode) }
        dialog.removeFeed.invoke()
    }
}
