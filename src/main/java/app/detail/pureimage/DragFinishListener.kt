/*
 * A tap on the photo view hides the overlay and then finishes the activity, which closes the
 * viewer at once.
 */
package app.detail.pureimage

import com.zensarel.hlg.ui.components.detail.DragPhotoView
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class DragFinishListener(private val activity: PureImageViewerActivity) : DragPhotoView.TapListener {

    override fun onTap(dragPhotoView: DragPhotoView) {
        activity.hideOverlay()
        activity.finish()
    }
}
