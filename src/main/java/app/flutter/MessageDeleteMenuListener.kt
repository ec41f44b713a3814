/*
 * Handles a bottom-sheet menu pick on a message card. The delete and hide entries each open the
 * fragment's confirm dialog with their own texts. Each then logs a click event whose news type is
 * built from conversationType and isContact.
 */
package app.flutter

import android.os.Bundle
import app.base.mapper.TagTypeMapper
import app.event.EventTracker
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.dialog.HlgSheetDialog

class MessageDeleteMenuListener(
    private val fragment: MessageFragment,
    private val onDelete: () -> Unit,
    private val onCancel: () -> Unit,
    private val conversationType: Int?,
    private val isContact: Boolean?
) : (HlgSheetDialog, Int, String) -> Unit {
    fun onMenuItemSelected(dlg: HlgSheetDialog, index: Int, title: String) {
        // Titles are matched against localized strings; any other title shows nothing and logs
        // nothing.
        when (title) {
            MainAppLike.app.getString(R.string.hlg_menu_delete) -> {
                fragment.showConfirmDialog(
                    fragment.requireActivity(),
                    MainAppLike.app.getString(R.string.delete_message_tip),
                    MainAppLike.app.getString(R.string.delete_message_confirm_tip),
                    MainAppLike.app.getString(R.string.hlg_menu_delete),
                    onDelete,
                    onCancel
                )
                // The event is logged when the item is picked, not when the dialog is confirmed or
                // cancelled.
                with(Bundle()) {
                    putString("news_type", TagTypeMapper.newsType(conversationType, isContact))
                    EventTracker.trackClick("EXIT_NEWS_CARD", "2550099", this)
                }
            }

            MainAppLike.app.getString(R.string.hlg_menu_hide) -> {
                // Hide passes the same onDelete and onCancel callbacks as delete, so confirming
                // either entry runs the same action; only the dialog text and the logged event
                // differ.
                fragment.showConfirmDialog(
                    fragment.requireActivity(),
                    MainAppLike.app.getString(R.string.hide_message_tip),
                    MainAppLike.app.getString(R.string.hide_message_confirm_tip),
                    MainAppLike.app.getString(R.string.hlg_menu_hide),
                    onDelete,
                    onCancel
                )
                with(Bundle()) {
                    putString("news_type", TagTypeMapper.newsType(conversationType, isContact))
                    EventTracker.trackClick("DELETE_NEWS_CARD", "2550098", this)
                }
            }
        }
    }

    override fun invoke(dlg: HlgSheetDialog, index: Int, title: String) {
        onMenuItemSelected(dlg, index, title)
    }
}
