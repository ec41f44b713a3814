/*
 * Dismisses the sheet dialog, then invokes its cancelListener with no arguments.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog

class SheetConfirmListener(val dialog: HlgSheetDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.cancelListener.invoke()
    }
}
