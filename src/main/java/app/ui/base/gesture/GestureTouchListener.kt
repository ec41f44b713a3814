package app.ui.base.gesture

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns horizontal flings on a view into next/previous callbacks: a fling to the left selects the
 * next item, a fling to the right the previous one.
 */
open class GestureTouchListener(context: Context) : View.OnTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            onTouchDown(e)
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dx = e2.x - (e1?.x ?: return false)
            if (abs(dx) <= abs(e2.y - e1.y) || abs(velocityX) < MIN_VELOCITY) return false
            if (dx < 0) onSwipeNext() else onSwipePrevious()
            return true
        }
    })

    open fun onTouchDown(event: MotionEvent?) {}

    open fun onSwipeNext() {}

    open fun onSwipePrevious() {}

    override fun onTouch(v: View, event: MotionEvent): Boolean = detector.onTouchEvent(event)

    private companion object {
        const val MIN_VELOCITY = 200f
    }
}
