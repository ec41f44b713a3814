/*
 * Sends every touch event on a view to the gesture detector and reports it consumed whenever the
 * detector does. The lint check about performClick is suppressed.
 */
package app.navigation

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
class NavigationGestureTouchListener(
    private val detector: GestureDetector
) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return detector.onTouchEvent(event)
    }
}
