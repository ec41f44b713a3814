/*
 * Applies a finished edit on the main thread: it closes the loading dialog opened by
 * AdjustDoneAction, clears rotation, stores the new model, and shows the menu bar's tools panel
 * and the sticker panel.
 */
package app.publish.image.actions

import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.publish.edit.PublishEditModel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar

class ApplyEditedModelLambda(private val activity: ImageEditorActivity, private val newModel: PublishEditModel?) {
    suspend operator fun invoke() {
        activity.loadingDialog.dismiss()
        activity.rotation = 0f
        // newModel is null when the view model held no edit model for epoxyId.
        activity.saveEditModel(newModel, false)
        activity.findViewById<ImageMenuBar>(ViewIds.menuBar).showPanel(activity.findViewById<ImageMenuBar>(ViewIds.menuBar).imageToolsBar)
        activity.showStickerPanel()
    }
}
