/*
 * Closes the horizontal-button dialog when its right button is clicked, then invokes the dialog's
 * confirm listener.
 */
package app.download.dialog

import android.view.View
import com.zensarel.hlg.ui.components.dialog.HlgHorizontalButtonDialog

class RightButtonClickListener(val dialog: HlgHorizontalButtonDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
        dialog.confirmListener.invoke()
    }
}
