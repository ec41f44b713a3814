/*
 * Passes a double tap to the callback and returns its Boolean, which tells the gesture detector
 * whether the tap was consumed.
 */
package app.navigation

import android.view.GestureDetector
import android.view.MotionEvent

class NavigationGestureDoubleTapListener(
    private val callback: Function0<Boolean>
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent?): Boolean {
        return callback.invoke()
    }
}
