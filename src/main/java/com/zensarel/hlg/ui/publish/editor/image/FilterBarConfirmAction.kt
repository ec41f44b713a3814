/*
 * Handles confirming the filter bar: it takes the current edit model, swaps in the view model's
 * filtered bitmap, and exports that bitmap to a file on an IO coroutine. On the main thread it
 * saves the result, then resets the filter selection and returns to the image tools and sticker
 * panel. When no edit model exists for epoxyId, the loading dialog is just dismissed.
 */
package com.zensarel.hlg.ui.publish.editor.image

import android.net.Uri
import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FilterBarConfirmAction(private val activity: ImageEditorActivity) : Function0<Unit> {
    override fun invoke() {
        activity.loadingDialog.show()
        val model = activity.viewModel.getEditModel(activity.epoxyId)
        model?.let {
            CoroutineScope(Dispatchers.IO).launch {
                var newModel = it.copy()
                val newImage = it.imageModel?.copy(bitmap = activity.viewModel.filteredBitmap)
                // The file export runs off the main thread; a null result leaves file and imageUri
                // null.
                val file = activity.exportBitmapToFile(activity.viewModel.filteredBitmap!!, newModel,activity)
                newImage?.file =file
                newImage?.imageUri = file?.let { f -> Uri.fromFile(f) }
                newModel = newModel.copy(imageModel = newImage)
                withContext(Dispatchers.Main) {
                    // Saving finishes before the next main-thread block resets the filter
                    // selection.
                    activity.saveEditModel(newModel,false)
                }
                withContext(Dispatchers.Main) {
                    activity.resetFilterSelection()
                    activity.loadingDialog.dismiss()
                    val stickerPanel = activity.findViewById<StickerPanel>(ViewIds.stickerPanel)
                    stickerPanel.visibility = View.VISIBLE
                    val menuBar = activity.findViewById<ImageMenuBar>(ViewIds.menuBar)
                    menuBar.showPanel(menuBar.imageToolsBar)
                    activity.showStickerPanel()
                }
            }
        } ?: activity.loadingDialog.dismiss()
    }
}
