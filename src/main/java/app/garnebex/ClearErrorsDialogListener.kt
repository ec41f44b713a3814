/*
 * Dialog button handler that deletes every stored error record, passing an empty completion
 * callback, and then cancels the dialog.
 */
package app.garnebex

import android.content.DialogInterface
import app.error.data.ErrorDataManager

object ClearErrorsDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ErrorDataManager.deleteAll {}
        dialog.cancel()
    }
}
