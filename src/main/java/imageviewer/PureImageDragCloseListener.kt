package imageviewer

import com.zensarel.hlg.ui.components.detail.DragPhotoView
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

/**
 * Drag-to-close hides the overlay, then finishes without back handling.
 */
class PureImageDragCloseListener(private val activity: PureImageViewerActivity): DragPhotoView.DragCloseListener {
    override fun onDragClose(dragPhotoView: DragPhotoView) {
        activity.hideOverlay()
        activity.finish()
    }
}
