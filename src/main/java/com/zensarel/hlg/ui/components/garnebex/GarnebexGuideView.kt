/*
 * Covers the screen with a guide layout and turns vertical finger drags on it into nested-scroll
 * events, passed through NestedScrollChildHelper together with the ViewGroup given to
 * setScrollObjectView. A touch down starts a vertical nested scroll, each move dispatches the drag
 * distance as unconsumed dy, and up or cancel stops it. setScrollObjectView must be called before
 * any touch; otherwise mChildHelper is uninitialized and the first overridden a call throws.
 */
package com.zensarel.hlg.ui.components.garnebex

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import c.i.k.l_2
import com.zensarel.hlg.R

class GarnebexGuideView : FrameLayout, l_2 {

    private var lastTouchY = 0
    /**
     * Reused for every move; index 1 receives the vertical distance reported back as consumed, so
     * it is zeroed before each dispatch.
     */
    private val scrollConsumed = IntArray(2)

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) :  this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_garnebex_guide, this, true)
    }

    private var scrollView: ViewGroup? = null
    lateinit var mChildHelper: NestedScrollChildHelper

    fun setScrollObjectView(detailVerticalPager: ViewGroup) {
        scrollView = detailVerticalPager
        // The !! cannot fail because scrollView was assigned on the line above.
        mChildHelper = NestedScrollChildHelper(this, scrollView!!)
        mChildHelper.setNestedScrollingEnabled(true)
    }

    // starts a nested scroll on the given axes
    override fun a(axes: Int, type: Int): Boolean {
        return mChildHelper.startNestedScroll(axes, type)
    }

    // stops the nested scroll of the given type
    override fun a(type: Int) {
        mChildHelper.stopNestedScroll(type)
    }

    // hands the scroll distance on to the nested scrolling parent
    override fun a(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // The y value recorded here is the reference from which the first move's distance
                // is measured.
                lastTouchY = event.y.toInt()
                a(
                    ViewCompat.SCROLL_AXIS_VERTICAL,
                    ViewCompat.TYPE_TOUCH
                )
            }
            MotionEvent.ACTION_MOVE -> {
                val currentY = event.y.toInt()
                scrollConsumed.fill(0)
                // dy is lastTouchY minus currentY, so an upward drag is positive: from 500 to 480
                // it sends 20.
                a(
                    0,
                    0,
                    0,
                    lastTouchY - currentY,
                    null,
                    ViewCompat.TYPE_TOUCH,
                    scrollConsumed
                )
                // Moves the reference only by what was consumed: with 20 consumed, 500 becomes
                // 480. If nothing is consumed it stays at 500, so the next move sends the whole
                // distance from there again.
                lastTouchY = lastTouchY - scrollConsumed[1]
            }
            MotionEvent.ACTION_CANCEL -> {
                a(ViewCompat.TYPE_TOUCH)
            }
            MotionEvent.ACTION_UP -> {
                a(ViewCompat.TYPE_TOUCH)
            }
        }

        // Returning true for every event keeps this view receiving the rest of the gesture after
        // the down.
        return true
    }

}
