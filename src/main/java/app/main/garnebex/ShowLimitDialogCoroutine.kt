/*
 * Extension on MainActivity that shows a warning dialog once the number of logs reaches the
 * activity's logNumLimit. One button only cancels the dialog, and the other runs
 * ClearErrorsDialogClickListener.
 */
package app.main.garnebex

import androidx.appcompat.app.AlertDialog
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.main.MainActivity

fun MainActivity.showLimitDialog(logs: List<*>) {
    val activity = this
    // The check is inclusive: with logNumLimit 50, 50 or more entries show the dialog and 49 show
    // nothing.
    if (logs.size >= activity.logNumLimit) {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(activity.getString(R.string.error_manager_text3))
        builder.setMessage(activity.getString(R.string.error_manager_text6))
        // The positive button only dismisses; the negative button calls ErrorDataManager.deleteAll
        // before dismissing.
        builder.setPositiveButton(activity.getString(R.string.error_manager_text4), CancelDialogClickListener)
        builder.setNegativeButton(activity.getString(R.string.error_manager_text5), ClearErrorsDialogClickListener)
        val dialog = builder.create()
        dialog.show()
    }
}
