/*
 * Handles the adjust tool tap: it logs an analytics event, stores a copy of the edit model for the
 * activity's epoxyId, then puts the activity into edit mode and slides the menu bar to the edit
 * panel. If the sticker container already holds stickers, the switch waits for the dialog's
 * confirm button; otherwise it happens at once.
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.os.Bundle

import com.zensarel.hlg.R
import app.event.EventTracker
import com.zensarel.hlg.ui.components.dialog.HlgDialog
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel

class AdjustToolAction(private val activity: ImageEditorActivity):() -> Unit {

    override fun invoke() {
        val param = Bundle()
        val currentCraft = activity.viewModel.craft
        // currentCraft may be null, in which case "task_id" is stored as null.
        param.putString("task_id", currentCraft?.creationId)
        EventTracker.trackEvent("ADJUST_ICON", "2063023", param)

        // The copy is made before any dialog, so it is kept even if the user never confirms; it is
        // null when no edit model exists for that id.
        activity.editModel = activity
            .viewModel
            .getEditModel(activity.epoxyId)
            ?.copy()
        val container = activity
            .findViewById<StickerPanel>(R.id.stickerPanel)
            .stickerContainerLayout
        if (container.childCount != 0) {
            val dialog = HlgDialog(
                context = activity,
                title = activity.getString(R.string.publish_tool_confirm_adjust),
                subTitle = activity.getString(R.string.publish_tool_adjust_sub_title),
                confirmButtonText = activity.getString(R.string.publish_tool_edit),
                confirmListener = {
                    activity.showEditMode()

                    activity.findViewById<ImageMenuBar>(R.id.menuBar).showPanel(
                        activity
                            .findViewById<ImageMenuBar>(R.id.menuBar)
                            .imageEditBar
                    )
                }
            )
            dialog.show()
        } else {
            activity.showEditMode()

            activity.findViewById<ImageMenuBar>(R.id.menuBar).showPanel(
                activity
                    .findViewById<ImageMenuBar>(R.id.menuBar)
                    .imageEditBar
            )
        }
    }
}
