/*
 * Handles the block choice. It dismisses the dialog, reports the feed with code 1 and the dialog's
 * mode, then runs removeFeed. removeFeed runs even when feed is null and no report is sent.
 */
package app.download.dialog

import android.view.View
import app.base.FeedbackReporter
import com.zensarel.hlg.ui.components.dialog.FeedbackDialog

class FeedbackBlockListener(val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.feed?.let { FeedbackReporter.report(dialog.context, it, 1, dialog.mode) }
        dialog.removeFeed.invoke()
    }
}
