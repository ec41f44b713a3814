/*
 * Builds the edit model that results from adjusting and passes it to ApplyEditedModelLambda on the
 * main thread. AdjustDoneAction runs it on the IO dispatcher, so rendering, rotating and exporting
 * stay off the main thread.
 */
package app.publish.image.actions

import androidx.core.net.toUri
import app.crop.CropModel
import app.media.ImagePipeline2
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEditedImageLambda(private val activity: ImageEditorActivity) {
    suspend operator fun invoke() {
        val editModel = activity.viewModel.getEditModel(activity.epoxyId)
        val newModel = when {
            editModel == null -> null
            // With no crop processor, or one equal to a default CropModel, and rotation a whole
            // number of turns (0, 360 and -720 all give 0 from % 360f), the existing editModel is
            // reused and nothing is rendered.
            activity.imageProcessor?.let { it == CropModel() } != false && activity.rotation % 360f == 0f -> activity.editModel
            else -> {
                var edited = editModel.copy()
                ImagePipeline2.newPipeline().apply {
                    setBitmap(activity.renderBitmap(edited))
                    rotate(activity.rotation)
                    // If the pipeline gives no bitmap, edited stays an unchanged copy and
                    // imageProcessor is kept.
                    getResultBitmap()?.let { bitmap ->
                        activity.imageProcessor = null
                        val imageModel = edited.imageModel?.copy(
                            stickers = arrayListOf(),
                            bitmap = bitmap,
                            height = bitmap.height,
                            width = bitmap.width,
                        )
                        val file = activity.exportBitmapToFile(bitmap, edited, activity)
                        imageModel?.file = file
                        imageModel?.imageUri = file?.toUri()
                        edited = edited.copy(imageModel = imageModel)
                    }
                }
                edited
            }
        }
        withContext(Dispatchers.Main) {
            ApplyEditedModelLambda(activity, newModel).invoke()
        }
    }
}
