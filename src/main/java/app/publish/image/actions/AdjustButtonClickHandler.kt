/*
 * Handles a tap on the adjust button. It logs a click event with the craft's creation id and
 * stores a snapshot of the current edit model in activity.editModel. It then enters edit mode and
 * opens the image edit bar. That happens at once when no stickers are placed; otherwise it waits
 * until the user confirms a dialog.
 */
package app.publish.image.actions

import android.os.Bundle
import app.event.EventTracker
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class AdjustButtonClickHandler(private val activity: ImageEditorActivity) : (() -> Unit) {
    override fun invoke() {
        EventTracker.trackClick(
            "ADJUST_ICON",
            "2063023",
            Bundle().apply {
                // creationId is null when no craft is loaded, and the event then carries a null
                // value.
                putString("creation_id", activity.viewModel.craft?.creationId)
            }
        )
        // Taken before either branch, so it is stored even if the dialog is then dismissed.
        activity.editModel = activity.viewModel.getEditModel(activity.epoxyId)?.copy()
        // Any child view in the sticker container counts as a placed sticker. Only confirmListener
        // is given, so dismissing the dialog leaves the editor unchanged.
        if (activity.findViewById<StickerPanel>(ViewIds.stickerPanel).stickerContainerLayout.childCount != 0) {
            HlgDialog(activity,
                activity.getString(com.zensarel.hlg.R.string.publish_tool_confirm_adjust),
                activity.getString(com.zensarel.hlg.R.string.publish_tool_adjust_sub_title),
                activity.getString(com.zensarel.hlg.R.string.publish_tool_edit),
                confirmListener = {
                    activity.showEditMode()
                    activity.findViewById<ImageMenuBar>(ViewIds.menuBar)
                        .showPanel(activity.findViewById<ImageMenuBar>(ViewIds.menuBar).imageEditBar)
                },
            ).show()
        } else {
            activity.showEditMode()
            activity.findViewById<ImageMenuBar>(ViewIds.menuBar)
                .showPanel(activity.findViewById<ImageMenuBar>(ViewIds.menuBar).imageEditBar)
        }
    }
}
