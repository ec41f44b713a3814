package app.garnebex

import android.content.DialogInterface
import com.zensarel.hlg.ui.setting.errorManager.ErrorManagerActivity

object ClearErrorsDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The dialog closes only after clearDb returns.
        ErrorManagerActivity.clearDb()
        dialog.cancel()
    }
}
