package com.zensarel.hlg.ui.drag

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.drag.DragListener

/**
 * A container that follows a downward drag of its content and closes when it is let go past a
 * third of its height; otherwise it springs back. The listener hears the start, the progress in
 * percent and the close.
 */
class DragToClose @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private var listener: DragListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downY = 0f
    private var dragging = false

    fun setDragListener(listener: DragListener) {
        this.listener = listener
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downY = ev.rawY; dragging = false }
            MotionEvent.ACTION_MOVE -> if (!dragging && ev.rawY - downY > touchSlop && !canChildScrollUp()) {
                dragging = true
                listener?.onDragStart()
            }
        }
        return dragging
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                val dy = (event.rawY - downY).coerceAtLeast(0f)
                translationY = dy
                if (height > 0) listener?.onDrag(dy * 100f / height)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                dragging = false
                if (height > 0 && translationY > height / 3f) close()
                else animate().translationY(0f).setDuration(200).withEndAction { listener?.onDrag(0f) }.start()
            }
        }
        return true
    }

    /** Slides the content out of view, then tells the listener to close. */
    fun close() {
        animate().translationY(height.toFloat()).setDuration(200).withEndAction { listener?.close() }.start()
    }

    private fun canChildScrollUp(view: android.view.View = this): Boolean =
        view !== this && view.canScrollVertically(-1) ||
            view is android.view.ViewGroup && (0 until view.childCount).any { canChildScrollUp(view.getChildAt(it)) }
}
