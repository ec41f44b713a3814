/*
 * Feeds every touch on the view to a GestureDetector and consumes the event only when the detector
 * does.
 */
package app.detail.image

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class ImageGestureTouchListener(private val gestureDetector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(event)
    }
}
