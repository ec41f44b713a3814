/*
 * Dismisses the feedback dialog first, then runs the dialog's download callback.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.FeedbackDialog

class FeedbackDismissCallbackListener(val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.download.invoke()
    }
}
