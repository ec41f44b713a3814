/*
 * Toggles the photo view between its maximum and minimum scale on each double tap, and on a
 * confirmed single tap decides from scale, offsets and the pending flag whether to notify the tap
 * listener.
 */
package app.ui.detail.gestures

import android.view.GestureDetector
import android.view.MotionEvent
import com.zensarel.hlg.ui.components.detail.DragPhotoView

/**
 * 题图双击事件监听器
 *
 * 用于[DragPhotoView]
 */
class DragPhotoGestureListener(
    val view: DragPhotoView
) : GestureDetector.OnDoubleTapListener {

    /**
     * Flipped by each double tap and starts false, so the first double tap zooms to maximum scale.
     */
    var zoomedIn: Boolean = false

    override fun onDoubleTap(e: MotionEvent): Boolean {
        if (!zoomedIn) {
            view.setScale(view.maximumScale, true)
            zoomedIn = true
        } else {
            view.setScale(view.minimumScale, true)
            zoomedIn = false
        }
        return false
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        // Zoomed in with no offset: the tap is reported at once.
        if (view.offsetY == 0f && view.offsetX == 0f && view.scale > 1f) {
            view.tapListener?.onTap(view)
        } else {
            // At scale 1 with no offset, a tap is reported only if one was pending; the pending
            // flag is cleared at scale 1 either way.
            if (view.scale == 1f) {
                if (view.offsetY == 0f && view.offsetX == 0f) {
                    if (view.tapPending) {
                        view.tapListener?.onTap(view)
                    }
                }
                view.tapPending = false
            }
        }
        return false
    }

    override fun onDoubleTapEvent(e: MotionEvent): Boolean {
        return false
    }
}
