package app.publish.image.actions

import androidx.core.net.toUri
import app.media.ImagePipeline2
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveEditedImageLambda(private val activity: ImageEditorActivity) {
    suspend operator fun invoke() {
        val editModel = activity.viewModel.findEditModel(activity.epoxyId)
        val newModel = when {
            // No edit model for this epoxyId gives a null result.
            editModel == null -> null
            // No crop or an unchanged one, with rotation a multiple of 360, keeps the current
            // model unrendered; e.g. 720f % 360f == 0f.
            activity.cropModel?.isUnchanged() != false && activity.rotation % 360f == 0f -> activity.editModel
            else -> {
                editModel.copy().also {
                    ImagePipeline2.instance().apply {
                        crop(activity.renderBitmap(it))
                        rotate(activity.rotation)
                        // If the pipeline gives no bitmap, the copy keeps its old image and no
                        // file is written.
                        bitmap?.let { bitmap ->
                            activity.cropModel = null
                            val imageModel = it.imageModel?.copy()?.apply {
                                // Stickers are dropped, and width and height come from the new
                                // bitmap.
                                stickers = arrayListOf()
                                bitmap = bitmap
                                height = bitmap.height
                                width = bitmap.width
                            }
                            val file = activity.exportBitmapToFile(bitmap, it, activity)
                            imageModel?.file = file
                            imageModel?.uri = file.toUri()
                            it.imageModel = imageModel
                        }
                    }
                }
            }
        }
        // This runs on IO, so the result is applied on the main thread.
        withContext(Dispatchers.Main) {
            ApplyEditedModelLambda(activity, newModel).invoke()
        }
    }
}
