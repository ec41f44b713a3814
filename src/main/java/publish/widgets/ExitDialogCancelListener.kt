/*
 * Click handler that dismisses the exit dialog first, then runs the dialog's cancel callback.
 */
package publish.widgets

import android.view.View
import com.zensarel.hlg.ui.components.publish.PublishExitDialog

class ExitDialogCancelListener(private val dialog: PublishExitDialog) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.cancelListener()
    }
}
