/*
 * Passes a double tap to the callback, whose Boolean result tells the gesture detector whether the
 * tap was consumed.
 */
package app.navigation

import android.view.GestureDetector
import android.view.MotionEvent

class NavigationDoubleTapListener(
    private val callback: Function0<Boolean>
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent?): Boolean {
        return callback.invoke()
    }
}
