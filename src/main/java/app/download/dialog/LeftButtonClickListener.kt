/*
 * Closes the horizontal-button dialog when its left button is clicked, then invokes the dialog's
 * cancel listener.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgHorizontalButtonDialog

class LeftButtonClickListener(val dialog: HlgHorizontalButtonDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.cancelListener.invoke()
    }
}
