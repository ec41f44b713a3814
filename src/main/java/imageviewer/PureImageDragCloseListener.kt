/*
 * A tap on the photo hides the overlay first, then finishes the image viewer activity directly.
 */
package imageviewer

import com.zensarel.hlg.ui.components.detail.DragPhotoView
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PureImageDragCloseListener(private val activity: PureImageViewerActivity): DragPhotoView.TapListener {
    override fun onTap(view: DragPhotoView) {
        activity.hideOverlay()
        activity.finish()
    }
}
