/*
 * Saves the filtered image and returns the editor to sticker mode. It shows a loading dialog, then
 * an IO coroutine writes the view model's filtered bitmap to a file and points a copied image
 * model at that file. Back on the main thread, it saves the copied edit model, resets the filter
 * selection, dismisses the dialog and shows the tools bar and sticker panel.
 */
package app.publish.image.actions

import android.net.Uri
import android.view.View
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.publish.sticker.StickerPanel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import com.zensarel.hlg.ui.publish.editor.image.ImageMenuBar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StartSaveImageAction(
    private val activity: ImageEditorActivity
) : () -> Unit {
    override fun invoke() {
        activity.loadingDialog.show()
        val editModel =
            activity.viewModel.getEditModel(activity.epoxyId) ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // Working on copies leaves the stored model as it is until saveEditModel receives the
            // new one.
            var clonedModel = editModel.copy()
            val imageModel = clonedModel.imageModel?.copy(
                bitmap = activity.viewModel.filteredBitmap
            )
            val bitmap = activity.viewModel.filteredBitmap!!
            // Write the edited bitmap to a file and point the image model at it
            val file = activity.exportBitmapToFile(
                bitmap,
                clonedModel,
                activity
            )
            imageModel?.file = file
            imageModel?.imageUri = Uri.fromFile(file)
            clonedModel = clonedModel.copy(imageModel = imageModel)
            withContext(Dispatchers.Main) {
                activity.saveEditModel(clonedModel, false)
            }
            // This UI reset runs only after the save call has returned.
            withContext(Dispatchers.Main) {
                activity.resetFilterSelection()
                activity.loadingDialog.dismiss()
                activity.findViewById<StickerPanel>(ViewIds.stickerPanel).visibility = View.VISIBLE
                activity.findViewById<ImageMenuBar>(ViewIds.menuBar).showPanel(activity.findViewById<ImageMenuBar>(ViewIds.menuBar).imageToolsBar)
                activity.showStickerPanel()
            }
        }
    }
}
