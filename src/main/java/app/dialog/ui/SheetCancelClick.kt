/*
 * Dismisses the sheet, then calls its no-argument cancelListener, whichever view was clicked.
 */
package app.dialog.ui

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog

/** HlgSheetDialog 取消按钮点击：关闭弹框并回调取消 */
class SheetCancelClick( val dialog: HlgSheetDialog) : View.OnClickListener{
    override fun onClick(p0: View) {
        dialog.dismiss()
       dialog.cancelListener()
    }

}
