/*
 * Handles a bottom-sheet menu pick for a conversation. Only the delete entry acts: it opens the
 * fragment's confirm dialog and passes through the caller's onDelete and onCancel callbacks.
 */
package app.flutter

import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog

class ConversationDeleteMenuListener(
    private val fragment: MessageFragment,
    private val onDelete: () -> Unit,
    private val onCancel: () -> Unit
) : (HlgSheetDialog, Int, String) -> Unit {
    fun onMenuItemSelected(dlg: HlgSheetDialog, index: Int, title: String) {
        // Titles are matched against the localized hlg_menu_delete text, so any other title does
        // nothing.
        when (title) {
            MainAppLike.app.getString(R.string.hlg_menu_delete) -> {
                fragment.showConfirmDialog(
                    fragment.requireActivity(),
                    MainAppLike.app.getString(R.string.delete_conversation_tip),
                    MainAppLike.app.getString(R.string.delete_conversation_confirm_tip),
                    MainAppLike.app.getString(R.string.hlg_menu_delete),
                    onDelete,
                    onCancel
                )
            }
        }
    }

    override fun invoke(dlg: HlgSheetDialog, index: Int, title: String) {
        onMenuItemSelected(dlg, index, title)
    }
}
