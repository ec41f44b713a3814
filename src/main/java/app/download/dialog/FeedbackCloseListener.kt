/*
 * Closes the feedback dialog on click without reporting or removing the feed.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.FeedbackDialog

class FeedbackCloseListener(val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
