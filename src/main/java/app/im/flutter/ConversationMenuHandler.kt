/*
 * Handles taps in the conversation sheet menu. Only the delete entry acts, opening a confirmation
 * dialog whose confirm action writes 0 to countLiveData, the code ConfirmClickHandler also uses
 * for delete.
 */
package app.im.flutter

import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog
import app.flutter.MessageFragment as MessageFlutterFragment

class ConversationMenuHandler constructor(@JvmField val fragment: MessageFlutterFragment) : (HlgSheetDialog, Int, String) -> Unit {
    override fun invoke(dlg: HlgSheetDialog, index: Int, title: String) {
        // The match is on localized title text, so index is ignored; any other title does nothing.
        if (title == MainAppLike.app.getString(R.string.hlg_menu_delete)) {
            fragment.showConfirmDialog(
                fragment.requireActivity(),
                MainAppLike.app.getString(R.string.delete_conversation_tip),
                MainAppLike.app.getString(R.string.delete_conversation_confirm_tip),
                MainAppLike.app.getString(R.string.hlg_menu_delete),
                { ImStateHolder.countLiveData.value = 0 }, null
            )
        }
    }
}
