/*
 * Handles taps in the message sheet menu by matching the tapped title against the localized delete
 * and exit labels; dlg and index are not read. Delete opens a confirmation dialog whose confirm
 * action writes 0 to countLiveData; exit opens its own confirmation dialog.
 */
package app.im.flutter

import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog
import app.flutter.MessageFragment as MessageFlutterFragment

class MessageMenuHandler constructor(@JvmField val fragment: MessageFlutterFragment) : (HlgSheetDialog, Int, String) -> Unit {
    override fun invoke(dlg: HlgSheetDialog, index: Int, title: String) {
        if (title == MainAppLike.app.getString(R.string.hlg_menu_delete)) {
            fragment.showConfirmDialog(
                fragment.requireActivity(),
                MainAppLike.app.getString(R.string.delete_message_tip),
                MainAppLike.app.getString(R.string.delete_message_confirm_tip),
                MainAppLike.app.getString(R.string.hlg_menu_delete),
                { ImStateHolder.countLiveData.value = 0 }, null
            )
            // Ends handling once delete matches, so only one dialog opens even if both labels were
            // equal.
            return
        }
        if (title == MainAppLike.app.getString(R.string.hlg_menu_exit)) {
            // Both callbacks are null here, so confirming exit writes nothing to countLiveData
            // from this handler.
            fragment.showConfirmDialog(
                fragment.requireActivity(),
                MainAppLike.app.getString(R.string.exit_message_tip),
                MainAppLike.app.getString(R.string.exit_message_confirm_tip),
                MainAppLike.app.getString(R.string.hlg_menu_exit),
                null, null
            )
        }
    }
}
