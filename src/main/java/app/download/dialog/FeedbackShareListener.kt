/*
 * Passes the feed and the dialog's context to collect while the dialog is still showing, then
 * dismisses it; a null feed only dismisses.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.FeedbackDialog

class FeedbackShareListener(val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.feed?.let { dialog.collect(dialog.context, it) }
        dialog.dismiss()
    }
}
