/*
 * Dismisses the dialog first, then calls confirmListener with the clicked view.
 */
package app.dialog.ui

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgDialog

/**  HlgDialog 确定按钮点击：关闭弹框并回调 */
class HlgDialogPositiveClick (val dialog:HlgDialog) :View.OnClickListener{
    override fun onClick(p0: View) {
        dialog.dismiss()
        dialog.confirmListener.invoke(p0)
    }

}
