/*
 * On each click, reads the user id and a review title from the dialog and passes them, with its
 * context, to the dialog's closeAccount.
 */
package app.debug.dialog

import android.view.View
import app.main.core.R
import com.zensarel.hlg.ui.components.debug.DebugDialog

/**
 * Close Account Click Listener
 */
class CloseAccountClickListener(private val dialog: DebugDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = dialog.context
        val userId = dialog.userId
        val title = dialog.context.getString(R.string.review_close_account)
        dialog.closeAccount(context, userId, title)
    }
}
