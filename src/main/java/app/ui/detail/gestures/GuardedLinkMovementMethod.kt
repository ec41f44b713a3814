/*
 * Shares one lazily built instance of a link movement method; that instance swallows move events
 * while the shared flag is off and passes every other event to standard link handling.
 */
package app.ui.detail.gestures

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * 拦截所有的[MotionEvent.ACTION_MOVE]事件，如果[sTouchEnabled]为true就不拦截
 */
class GuardedLinkMovementMethod : LinkMovementMethod() {
    companion object {
        /**
         * Shared by every text view using this method; starts false.
         */
        var sTouchEnabled = false

        private val lazyInstance: MovementMethod by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            GuardedLinkMovementMethod()
        }

        fun getMovementMethod(): MovementMethod = lazyInstance
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_MOVE && !sTouchEnabled) {
            // Returning true consumes the move, so the base class never sees it.
            return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }
}
