/*
 * Closes the multi-feedback dialog on click without reporting or removing the feed.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.MultiFeedbackDialog

class MultiFeedbackDismissListener(val dialog: MultiFeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
