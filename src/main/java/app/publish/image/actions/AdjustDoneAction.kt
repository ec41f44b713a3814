/*
 * Handles the adjust-done tap by logging a click event with the craft's creation id (null when
 * there is no craft) and showing the loading dialog. It then starts SaveEditedImageLambda on the
 * IO dispatcher, and ApplyEditedModelLambda closes that dialog later on the main thread.
 */
package app.publish.image.actions

import android.os.Bundle
import app.event.EventTracker
import com.zensarel.hlg.ui.publish.editor.image.ImageEditorActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AdjustDoneAction(private val activity: ImageEditorActivity) : () -> Unit {
    override fun invoke() {
        val params = Bundle().apply {
            putString("creation_id", activity.viewModel.craft?.creationId)
        }
        EventTracker.trackClick("ADJUST_DONE_ICON", "2063024", params)
        activity.loadingDialog.show()
        CoroutineScope(Dispatchers.IO).launch {
            SaveEditedImageLambda(activity).invoke()
        }
    }
}
