/*
 * Reacts to an exit drag on the photo view by hiding the overlay and then running the activity's
 * back handling; the reported offsets, scale and progress are ignored.
 */
package app.detail.pureimage

import com.zensarel.hlg.ui.components.detail.DragPhotoView
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class DragBackListener(private val activity: PureImageViewerActivity) : DragPhotoView.ExitListener {

    override fun onExit(
        dragPhotoView: DragPhotoView,
        translateX: Float,
        translateY: Float,
        scale: Float,
        progress: Float
    ) {
        activity.hideOverlay()
        activity.onBackPressed()
    }
}
