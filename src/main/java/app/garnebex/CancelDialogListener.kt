/*
 * Shared click listener that cancels whichever dialog it is attached to, whatever button was
 * pressed.
 */
package app.garnebex

import android.content.DialogInterface

object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
