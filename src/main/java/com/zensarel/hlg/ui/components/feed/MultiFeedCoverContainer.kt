/*
 * Container that controls whether its parent may intercept touches. On each touch event it tells
 * the parent to stop intercepting only for a move event while interceptMove is set. Any other
 * event re-allows interception. The event is then handled normally.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 滑动时按需阻止父布局拦截触摸事件
 */
class MultiFeedCoverContainer : RelativeLayout {

    var interceptMove: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(
        context: Context,
        attributeSet: AttributeSet?,
        defStyle: Int
    ) : super(context, attributeSet, defStyle) {
        setup()
    }

    fun setup() {
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Example: with interceptMove true, ACTION_MOVE keeps the parent from stealing the
        // gesture, but ACTION_DOWN or ACTION_UP in the same gesture lets it intercept again.
        if (event?.action == MotionEvent.ACTION_MOVE && interceptMove) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        val result = super.onTouchEvent(event)
        return result
    }
}
