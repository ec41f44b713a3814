/*
 * Click listener that dismisses the debug dialog it holds, whichever view was clicked.
 */
package app.ui.debug.listeners

import android.view.View
import com.zensarel.hlg.ui.components.debug.DebugDialog

class DebugDialogDismissListener(val dialog: DebugDialog)
    : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
