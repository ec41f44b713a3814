/*
 * Handles confirming the adjust bar: it logs a click event tagged with the craft's creation id,
 * shows the loading dialog, and on an IO coroutine rebuilds the current edit model only when a
 * crop or rotation is pending. Back on the main thread it dismisses the dialog, clears the
 * rotation, saves the resulting model and switches the menu bar to the image tools with the
 * sticker panel shown. The background block reads the activity's rotation and imageProcessor, and
 * they are reset only after it has used them.
 */
package com.zensarel.hlg.ui.publish.editor.image

import app.crop.CropModel
import android.net.Uri
import android.os.Bundle
import app.flutter.channel.ViewIds
import app.media.ImagePipeline2
import app.event.EventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditBarConfirmAction(private val activity: ImageEditorActivity) :
    Function0<Unit> {
    override fun invoke() {
        EventTracker.trackClick(
            "ADJUST_DONE_ICON", "2063024",
            Bundle().apply {
                putString(
                    "task_id",
                    activity.viewModel.craft?.creationId
                )
            }
        )
        activity.loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            val current = activity.viewModel.getEditModel(activity.epoxyId)
            val newItem = current?.let { model ->
                // Re-render only when a non-default crop or a rotation is pending
                if ((activity.imageProcessor?.let { it != CropModel() } == true) || (activity.rotation % 360f != 0f)) {
                    // For a rotation of 450, 450 % 360 is 90, so this branch runs; for 720 the
                    // remainder is 0, and with a default CropModel the else branch is taken.
                    var newModel = model.copy()
                    val pipeLine = ImagePipeline2.newPipeline()
                    pipeLine.setBitmap(activity.renderBitmap(newModel))
                    pipeLine.rotate(activity.rotation)
                    // If the pipeline yields no bitmap, the copied model is returned unchanged and
                    // imageProcessor stays set.
                    pipeLine.getResultBitmap()?.let {
                        activity.imageProcessor = null
                        // The rebuilt image carries an empty sticker list and takes its width and
                        // height from the rendered bitmap.
                        val newImage = model.imageModel?.copy(stickers = mutableListOf())
                        newImage?.bitmap = it
                        newImage?.height = it.height
                        newImage?.width = it.width
                        // The export may return null, and then both file and imageUri end up null.
                        val file = activity.exportBitmapToFile(it, newModel, activity)
                        newImage?.file = file
                        newImage?.imageUri = file?.let { f -> Uri.fromFile(f) }
                        newModel = newModel.copy(imageModel = newImage)
                    }
                    newModel
                } else {
                    // This branch uses activity.editModel rather than the model fetched above;
                    // when no model exists for epoxyId, newItem is null regardless.
                    activity.editModel
                }
            }
            withContext(Dispatchers.Main) {
                activity.loadingDialog.dismiss()
                // Rotation is cleared here, after the background render has read it.
                activity.rotation = 0f
                activity.saveEditModel(newItem, false)
                val menuBar = activity.findViewById<ImageMenuBar>(ViewIds.menuBar)
                menuBar.showPanel(menuBar.imageToolsBar)
                activity.showStickerPanel()
            }
        }
    }
}
