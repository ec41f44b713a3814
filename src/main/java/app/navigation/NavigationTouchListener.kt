/*
 * Passes each touch event to the gesture detector and returns the detector's result as the
 * consumed flag.
 */
package app.navigation

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class NavigationTouchListener(
    private val detector: GestureDetector
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return detector.onTouchEvent(event)
    }
}
