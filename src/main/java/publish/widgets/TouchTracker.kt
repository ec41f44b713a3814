/*
 * Turns touch events into movement deltas for moveListener by following one active pointer. On
 * down, it records the first pointer's position. On each move, it reports the change since the
 * recorded position and then records the new one. When the active pointer lifts, it switches to
 * another pointer and takes that pointer's position as the new base, so the next delta does not
 * jump.
 */
package publish.widgets

import android.view.MotionEvent

class TouchTracker {

    /**
     * This must be set before the first move event; otherwise, accessing the lateinit property
     * throws.
     */
    lateinit var moveListener: (dx: Float, dy: Float) -> Unit

    private var activePointerId = 0
    private var lastX = 0f
    private var lastY = 0f

    fun onTouchEvent(event: MotionEvent) {
        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastX = event.getX(event.findPointerIndex(activePointerId))
                lastY = event.getY(event.findPointerIndex(activePointerId))
            }
            MotionEvent.ACTION_MOVE -> {
                moveListener(
                    event.getX(event.findPointerIndex(activePointerId)) - lastX,
                    event.getY(event.findPointerIndex(activePointerId)) - lastY
                )
                lastX = event.getX(event.findPointerIndex(activePointerId))
                lastY = event.getY(event.findPointerIndex(activePointerId))
            }
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerId = event.getPointerId(pointerIndex)
                if (pointerId == activePointerId) {
                    // If the lifted pointer was at index 0, index 1 takes over; otherwise index 0
                    // does. For example, lifting index 2 hands tracking to index 0.
                    val newPointerIndex = if (pointerIndex == 0) 1 else 0
                    activePointerId = event.getPointerId(newPointerIndex)
                    lastX = event.getX(event.findPointerIndex(activePointerId))
                    lastY = event.getY(event.findPointerIndex(activePointerId))
                }
            }
        }
    }
}
