package com.zensarel.hlg.ui.components.garnebex

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewParentCompat

/**
 * Sends the nested scroll calls of [child] to [target] as its nested scrolling parent, so a drag on
 * an overlay that is not inside [target] scrolls it.
 */
class NestedScrollChildHelper(private val child: View, private val target: ViewGroup) {
    private var enabled = false
    private var scrolling = false

    fun setNestedScrollingEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun startNestedScroll(axes: Int, type: Int): Boolean {
        if (!enabled) return false
        scrolling = ViewParentCompat.onStartNestedScroll(target, child, child, axes, type)
        if (scrolling) ViewParentCompat.onNestedScrollAccepted(target, child, child, axes, type)
        return scrolling
    }

    fun stopNestedScroll(type: Int) {
        if (!scrolling) return
        ViewParentCompat.onStopNestedScroll(target, child, type)
        scrolling = false
    }

    fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int, consumed: IntArray
    ) {
        if (!scrolling) return
        ViewParentCompat.onNestedScroll(target, child, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed)
    }
}
