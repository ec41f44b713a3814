/*
 * Passes each touch event to the given GestureDetector and returns whether the detector consumed
 * it.
 */
package app.navigation.bottom.listeners

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * 标签触摸监听器
 */
class TabTouchListener(private val detector: GestureDetector) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return detector.onTouchEvent(event)
    }
}
