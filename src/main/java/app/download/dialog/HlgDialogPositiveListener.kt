/*
 * Dismisses the dialog, then calls its cancelListener with the clicked view.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgDialog

class HlgDialogPositiveListener(val dialog: HlgDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        dialog.cancelListener.invoke(view)
    }
}
