/*
 * Turns single-finger drags into deltas: DOWN records the first pointer's position, each MOVE
 * sends the change since the last event to moveListener, and POINTER_UP moves tracking to another
 * finger if the tracked one lifts. setMoveListener must be called first because moveListener is
 * lateinit.
 */
package app.publish.filter

import android.view.MotionEvent

/**
 * 拖动手势识别
 */
class TouchDragDetector {
    // TODO: 目前只识别单指滑动
    private lateinit var moveListener: (Float, Float)-> Unit
    /**
     * Kept as an id because pointer indices shift as fingers come and go.
     */
    private var activePointerId : Int = 0
    private var lastX : Float = 0f
    private var lastY : Float = 0f

    fun setMoveListener(moveListener: (Float, Float) -> Unit) {
        this.moveListener = moveListener
    }

    fun onTouchEvent(event: MotionEvent) {
        when (event.action and MotionEvent.ACTION_MASK) {
            // 第一个位于控件上的触点被感应到
            MotionEvent.ACTION_DOWN -> {
                activePointerId = event.getPointerId(0)
                lastX = event.getX(event.findPointerIndex(activePointerId))
                lastY = event.getY(event.findPointerIndex(activePointerId))
            }
            // 触点移动触发监听
            MotionEvent.ACTION_MOVE -> {
                // Moving from x 100 to x 112 reports dx 12; only the tracked pointer counts.
                moveListener.invoke(
                    event.getX(event.findPointerIndex(activePointerId)) - lastX,
                    event.getY(event.findPointerIndex(activePointerId)) - lastY
                )
                lastX = event.getX(event.findPointerIndex(activePointerId))
                lastY = event.getY(event.findPointerIndex(activePointerId))
            }
            // 处理多指
            // 活动触点抬起时切换到另一个触点
            MotionEvent.ACTION_POINTER_UP -> {
                val pointerIndex = event.actionIndex
                val pointerID = event.getPointerId(pointerIndex)
                if (pointerID == activePointerId) {
                    // Takes the other of the first two pointers and resets lastX and lastY to its
                    // position, so the next delta does not jump by the distance between the
                    // fingers.
                    if(pointerIndex == 0){
                        activePointerId = event.getPointerId(1)
                        lastX = event.getX(event.findPointerIndex(activePointerId))
                        lastY = event.getY(event.findPointerIndex(activePointerId))
                    }
                    else{
                        activePointerId = event.getPointerId(0)
                        lastX = event.getX(event.findPointerIndex(activePointerId))
                        lastY = event.getY(event.findPointerIndex(activePointerId))
                    }
                }
            }
        }
    }
}
