package app.follow.state.gesture

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that reports a touch-down and the start and end of a scroll gesture. It never
 * consumes the events, so the view keeps its own scrolling.
 */
abstract class TouchListenerBase(context: Context) : View.OnTouchListener {
    private var scrolling = false
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean {
            onTouchDown(e)
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!scrolling) {
                scrolling = true
                onScrollStart()
            }
            return false
        }
    })

    open fun onTouchDown(event: MotionEvent?) {}
    open fun onScrollStart() {}
    open fun onScrollEnd() {}

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        detector.onTouchEvent(event)
        if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && scrolling) {
            scrolling = false
            onScrollEnd()
        }
        return false
    }
}
