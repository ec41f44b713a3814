/*
 * A ViewPager with three flags, all on by default, that switch paging, horizontal-scroll reporting
 * and touch interception off at runtime. The touch handlers check the flags before delegating, so
 * the base pager never sees an event while a flag is off. An IllegalArgumentException from the
 * base handlers is printed and the event is treated as not handled.
 */
package com.zensarel.hlg.ui.components.mainPager

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager

class FixedViewPager : ViewPager {
    private var pagingEnabled = true
    private var horizontalScrollEnabled = true
    private var interceptEnabled = true

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * Replaces any parent-specific layout params, such as margins or weights, with plain
     * match-parent ones.
     */
    fun applyFixedLayout() {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        isClickable = false
    }

    override fun canScrollHorizontally(direction: Int): Boolean {
        return horizontalScrollEnabled && super.canScrollHorizontally(direction)
    }

    /**
     * Intercepting needs both interceptEnabled and pagingEnabled. Because the check
     * short-circuits, a disabled pager returns false without passing the event to the base pager's
     * drag handling.
     */
    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        return try {
            interceptEnabled && pagingEnabled && super.onInterceptTouchEvent(event)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
            false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return try {
            pagingEnabled && super.onTouchEvent(event)
        } catch (exception: IllegalArgumentException) {
            exception.printStackTrace()
            false
        }
    }

    fun setCanScrollHorizontally(canScroll: Boolean) {
        horizontalScrollEnabled = canScroll
    }

    fun setPagingEnabled(enabled: Boolean) {
        pagingEnabled = enabled
    }

    /** Whether the pager takes drags from its children (the channel list open: yes). */
    fun setInterceptEnabled(enabled: Boolean) {
        interceptEnabled = enabled
    }
}
