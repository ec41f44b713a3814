/*
 * Shows the overlay only while the photo is at full scale and the activity has a number; any other
 * state hides it.
 */
package app.detail.pureimage

import com.zensarel.hlg.ui.components.detail.DragPhotoView
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class DragScaleListener(private val activity: PureImageViewerActivity) : DragPhotoView.ScaleListener {

    override fun onScaleChange(progress: Float) {
        // This is an exact float comparison, so a mid-drag progress of 0.99 hides the overlay.
        if (progress == 1f && activity.hasNumber) {
            activity.showOverlay()
        } else {
            activity.hideOverlay()
        }
    }
}
