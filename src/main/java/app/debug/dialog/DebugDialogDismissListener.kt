/*
 * Dismisses the given debug dialog whenever the bound view is clicked.
 */
package app.debug.dialog

import android.view.View
import com.zensarel.hlg.ui.components.debug.DebugDialog

/**
 * Dismiss 点击监听器
 */
class DebugDialogDismissListener(private val dialog: DebugDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
