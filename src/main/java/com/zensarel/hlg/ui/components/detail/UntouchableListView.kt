package com.zensarel.hlg.ui.components.detail

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.ListView

class UntouchableListView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ListView(context, attrs, defStyleAttr) {
    // Move events are swallowed so the list cannot be scrolled by touch.
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        // The !! throws on a null event.
        when (event!!.action) {
            // DOWN, UP and every other action still reach ListView.
            MotionEvent.ACTION_MOVE -> return true
            else -> return super.dispatchTouchEvent(event)
        }
    }
}
