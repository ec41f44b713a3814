/*
 * When clicked, asks the debug dialog to close the account of its user, passing the dialog's
 * context and a prompt string read from resources.
 */
package app.ui.debug.listeners

import android.view.View
import com.zensarel.hlg.ui.components.debug.DebugDialog

class DebugDialogCloseListener(val dialog: DebugDialog)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.closeAccount(
            dialog.context,
            dialog.userId,
            // 关闭账号的提示文案
            dialog.context.getString(2131820975)
        )
    }
}
