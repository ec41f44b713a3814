/*
 * Forwards every touch on the view to a GestureDetector and returns the detector's result as the
 * consumed flag.
 */
package app.detail.guide

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class GestureTouchListener(private val gestureDetector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }
}
