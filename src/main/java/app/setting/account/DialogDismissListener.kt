/*
 * Shared dialog button handler that just dismisses the dialog, if any.
 */
package app.setting.account

import android.content.DialogInterface

object DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
       dialog?.dismiss()
    }

}
