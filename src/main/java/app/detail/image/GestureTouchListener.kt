/*
 * Passes each touch event on a view to a GestureDetector and returns the detector's result as
 * whether the event was consumed.
 */
package app.detail.image

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(
    private val gestureDetector: GestureDetector
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }
}
