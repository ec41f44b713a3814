/*
 * Dialog button listener that calls ErrorDataManager.deleteAll with an empty completion callback
 * and then cancels the dialog.
 */
package app.main.garnebex

import android.content.DialogInterface
import app.error.data.ErrorDataManager

object ClearErrorsDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        ErrorDataManager.deleteAll {}
        dialog.cancel()
    }
}
