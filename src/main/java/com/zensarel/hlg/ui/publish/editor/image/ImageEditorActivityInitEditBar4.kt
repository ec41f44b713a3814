package com.zensarel.hlg.ui.publish.editor.image

import android.net.Uri
import android.os.Bundle
import app.flutter.channel.ViewIds
import app.base.ImagePipeline2
import app.event.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageEditorActivityInitEditBar4(private val activity: ImageEditorActivity) :
    Function0<Unit> {
    override fun invoke() {
        EventTracker.trackClick(
            "ADJUST_DONE_ICON", "2063024",
            Bundle().apply {
                putString(
                    "task_id",
                    activity.viewModel.currentCraft?.taskId
                )
            }
        )
        // The dialog is dismissed on the main thread after the model has been rebuilt.
        activity.loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            val current = activity.viewModel.findModel(activity.epoxyId)
            // newItem stays null when no model matches epoxyId, and applyModel then receives null.
            val newItem = current?.let { model ->
                // Re-render only when a non-default crop or a rotation is pending
                if ((activity.cropRect?.isDefault == false) || (activity.rotation % 360f != 0f)) {
                    val newModel = model.copy()
                    val pipeLine = ImagePipeline2.create()
                    pipeLine.crop(activity.cropOf(newModel))
                    pipeLine.rotate(activity.rotation)
                    // If the pipeline yields no bitmap, the unchanged copy is returned and
                    // cropRect is kept.
                    pipeLine.getBitmap()?.let {
                        activity.cropRect = null
                        val newImage = model.image?.copy()
                        // The re-rendered image is a copy that starts without stickers; the source
                        // model's image is left as is.
                        newImage?.stickers = mutableListOf()
                        newImage?.bitmap = it
                        newImage?.height = it.height
                        newImage?.width = it.width
                        val file = activity.saveBitmap(it, newModel, activity)
                        newImage?.file = file
                        newImage?.uri = Uri.fromFile(file)
                        newModel.image = newImage
                    }
                    newModel
                } else {
                    // With no pending crop or rotation, the previous model is reapplied.
                    activity.lastModel
                }
            }
            withContext(Dispatchers.Main) {
                activity.loadingDialog.dismiss()
                // Rotation is reset only after rendering, so the next edit starts from 0.
                activity.rotation = 0f
                activity.applyModel(newItem, false)
                val menuBar = activity.findViewById<ImageMenuBar>(ViewIds.menuBar)
                menuBar.showPanel(menuBar.imageToolsBar)
                activity.refreshEditor()
            }
        }
    }
}
