/*
 * Callback that stores a crop result as the activity's image processor, replacing any earlier
 * value.
 */
package app.publish.image.actions

import app.crop.CropModel
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity

class ResultHandlerAction(
    private val activity: ImageEditorActivity
) : (CropModel) -> Unit {
    override fun invoke(cropModel: CropModel) {
        activity.imageProcessor = cropModel
    }
}
