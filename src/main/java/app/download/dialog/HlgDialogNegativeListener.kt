/*
 * Dismisses the dialog, then calls its confirmListener with the clicked view.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgDialog

class HlgDialogNegativeListener(val dialog: HlgDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.confirmListener.invoke(view)
    }
}
