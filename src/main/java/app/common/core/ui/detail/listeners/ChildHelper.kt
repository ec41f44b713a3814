package app.common.core.ui.detail.listeners

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

/**
 * Nested scrolling for a view that lies over the detail pager instead of inside it: the vertical
 * scroll it dispatches drags the pager held by [target] (the pager itself or its direct child).
 */
class ChildHelper(private val child: View, private val target: ViewGroup) {
    var isNestedScrollingEnabled = false

    private val pager: ViewPager2?
        get() = target as? ViewPager2 ?: (0 until target.childCount).map { target.getChildAt(it) }
            .firstOrNull { it is ViewPager2 } as ViewPager2?

    fun startNestedScroll(axes: Int, type: Int): Boolean {
        if (!isNestedScrollingEnabled || axes and ViewCompat.SCROLL_AXIS_VERTICAL == 0) return false
        val p = pager ?: return false
        return p.isFakeDragging || p.beginFakeDrag()
    }

    fun stopNestedScroll(type: Int) {
        pager?.takeIf { it.isFakeDragging }?.endFakeDrag()
    }

    fun hasNestedScrollingParent(type: Int) = pager?.isFakeDragging == true

    fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int, consumed: IntArray?
    ): Boolean {
        val p = pager?.takeIf { it.isFakeDragging } ?: return false
        // A finger moving up (positive dy) drags the pages up, toward the next one.
        if (p.fakeDragBy(-dyUnconsumed.toFloat())) consumed?.let { it[1] += dyUnconsumed }
        return true
    }

    fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int) = false
}
