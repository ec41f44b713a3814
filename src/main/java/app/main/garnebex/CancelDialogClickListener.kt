/*
 * Stateless dialog button listener that cancels the dialog, whichever button was pressed.
 */
package app.main.garnebex

import android.content.DialogInterface

object CancelDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
