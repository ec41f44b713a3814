/*
 * Shows a full-screen guide that plays a Lottie animation when attached, and turns vertical drags
 * on itself into nested scroll events for a pager. setScrollObjectView must run before any touch
 * or nested-scroll call, because it initialises the lateinit ChildHelper that every
 * NestedScrollingChild3 method delegates to. onTouchEvent converts finger movement into unconsumed
 * dy, and it advances lastTouchY only by the amount the parent reports as consumed.
 */
package com.zensarel.hlg.ui.components.detail

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.ViewCompat
import app.flutter.channel.ViewIds
import app.common.core.ui.detail.listeners.ChildHelper
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

class MultiListVideoGuideView : FrameLayout, NestedScrollingChild3 {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(getContext())
            .inflate(2131493120, this, true)
        // The colour comes from a resource id, and the guide animation is configured once here.
        setBackgroundColor(ContextCompat.getColor(getContext(), 2131099685))
        (findViewCached(ViewIds.detailGuideLottie) as FeedActionLottieImage).setAnimationResources(
            "res_lottie_swipe_tap_guide.json",
            "res_lottie_swipe_tap_guide.json",
            0,
            0
        )
    }

    private lateinit var detailPager: ViewGroup
    /**
     * Accessing this before setScrollObjectView throws UninitializedPropertyAccessException.
     */
    lateinit var mChildHelper: ChildHelper
    private var lastTouchY = 0
    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return mChildHelper.startNestedScroll(axes, type)
    }

    override fun stopNestedScroll(type: Int) {
        mChildHelper.stopNestedScroll(type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) {
        // This variant passes the caller's consumed array so the parent can write how much it
        // used.
        mChildHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type,
            consumed
        )
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return mChildHelper.hasNestedScrollingParent(type)
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        // This variant passes a null consumed array and returns the helper's result.
        return mChildHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, null)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean {
        return mChildHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    /**
     * The animation restarts on every attach, not only the first.
     */
    public override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (findViewCached(ViewIds.detailGuideLottie) as FeedActionLottieImage).playStartAnimation(true, true)
    }

    /**
     * Reused across move events to avoid allocating, and zeroed before each dispatch so stale
     * values are not read back.
     */
    private val scrollConsumed = IntArray(2)
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchY = event.y.toInt()
                startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, 0)
            }
            MotionEvent.ACTION_MOVE -> {
                val y = event.y.toInt()
                scrollConsumed.fill(0)
                // dy is positive when the finger moves up. For example, lastTouchY 500 and y 480
                // give dy 20.
                dispatchNestedScroll(0, 0, 0, lastTouchY - y, null, 0, scrollConsumed)
                // If the parent consumes all 20, lastTouchY becomes 480. If it consumes 0,
                // lastTouchY stays 500, so the next move dispatches the accumulated distance.
                lastTouchY -= scrollConsumed[1]
            }

            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> {
                stopNestedScroll(0)
            }
        }
        // Every event is claimed, so this overlay keeps the whole gesture and views beneath it
        // receive no touches.
        return true
    }
    fun setScrollObjectView(detailVerticalPager: ViewGroup) {
        this.detailPager = detailVerticalPager
        // Calling this again replaces the helper; nested scrolling is enabled on each new helper.
        mChildHelper = ChildHelper(this, detailVerticalPager)
        mChildHelper.isNestedScrollingEnabled = true
    }
    private var viewCache: HashMap<Int, View?>? = null
    fun findViewCached(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var res: View? = viewCache!![id]
        // A null result is not kept as a hit, so a missing view is looked up again on the next
        // call. res!! then throws NullPointerException when the id is absent.
        if (res == null) {
            res = findViewById(id)
            viewCache!![id] = res
        }
        return res!!
    }
}
