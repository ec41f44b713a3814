/*
 * Reverts to the activity's stored edit model: rotation is cleared, editModel is saved again, and
 * the tools panel and sticker panel are shown. These are ApplyEditedModelLambda's steps without
 * closing the dialog.
 */
package app.publish.image.actions

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class ResetEditAction(private val activity: ImageEditorActivity) : () -> Unit {
    override fun invoke() {
        activity.rotation = 0f
        activity.saveEditModel(activity.editModel, false)
        activity.findViewById<ImageMenuBar>(ViewIds.menuBar).showPanel(activity.findViewById<ImageMenuBar>(ViewIds.menuBar).imageToolsBar)
        activity.showStickerPanel()
    }
}
