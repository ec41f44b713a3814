/*
 * Shows the viewer overlay only at an alpha of exactly 1 with hasNumber set, and every other drag
 * alpha hides it.
 */
package imageviewer

import com.zensarel.hlg.ui.components.detail.DragPhotoView
import com.zensarel.hlg.ui.detail.pureImage.PureImageViewerActivity

class PureImageDragAlphaListener(private val activity: PureImageViewerActivity): DragPhotoView.ScaleListener {
    override fun onScaleChange(alpha: Float) {
        if (alpha == 1F && activity.hasNumber) {
            activity.showOverlay()
        } else {
            activity.hideOverlay()
        }
    }
}
