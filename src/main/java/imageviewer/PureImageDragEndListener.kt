package imageviewer

import com.zensarel.hlg.ui.components.detail.DragPhotoView
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

/**
 * When a drag ends, hides the overlay and then leaves through normal back handling.
 */
class PureImageDragEndListener(private val activity: PureImageViewerActivity): DragPhotoView.DragEndListener {
    override fun onDragEnd(dragPhotoView: DragPhotoView, currentViewWidth: Float, currentViewHeight: Float, x: Float, y: Float) {
        activity.hideOverlay()
        activity.onBackPressed()
    }
}
