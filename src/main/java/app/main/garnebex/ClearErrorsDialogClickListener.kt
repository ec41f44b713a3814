package app.main.garnebex

import android.content.DialogInterface
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

object ClearErrorsDialogClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Stored errors are cleared first, then the dialog is cancelled.
        ErrorManagerActivity.clearErrors()
        dialog.cancel()
    }
}
