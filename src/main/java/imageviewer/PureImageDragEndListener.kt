/*
 * When a drag exits, hides the overlay, then leaves through onBackPressed and ignores the reported
 * translation and size.
 */
package imageviewer

import com.zensarel.hlg.ui.components.detail.DragPhotoView
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PureImageDragEndListener(private val activity: PureImageViewerActivity): DragPhotoView.ExitListener {
    override fun onExit(view: DragPhotoView, translateX: Float, translateY: Float, w: Float, h: Float) {
        activity.hideOverlay()
        activity.onBackPressed()
    }
}
