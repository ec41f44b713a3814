/*
 * Forwards gestures detected on a DetailTextModel's text view to that model's double-tap and touch
 * callbacks.
 */
package app.detail.image

import android.view.GestureDetector
import android.view.MotionEvent

class DoubleTapGestureListener(
    private val owner: DetailTextModel
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        owner.onDoubleTapListener?.invoke()
        return super.onDoubleTap(e)
    }

    override fun onDown(e: MotionEvent?): Boolean {
        e?.apply {
            owner.onTouchListener?.invoke(this)
        }
        // Returning true lets the detector, and through GestureTouchListener the view, consume the
        // down event. Later events of the sequence then arrive and a double tap can be recognized.
        return true
    }
}
