/*
 * Wraps one TextView and toggles its maxLines between FOLDED_LINES and unlimited while animating
 * its own height. toggle takes the current height and applies the new state's maxLines. It then
 * measures the text at its width to get the target height, adding foldedHeight. Next it opens the
 * text to all lines for the animation, so the growing or shrinking container reveals or clips the
 * lines. setText cancels any running animation and returns the view to folded with wrap-content
 * height.
 */
package com.zensarel.hlg.ui.components.detail

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.detail.gestures.FoldableTextAnimationListener
import app.ui.detail.gestures.FoldableTextMeasureRunnable

/**
 * Text folded to [FOLDED_LINES] lines; a tap unfolds or folds it with a height animation.
 */
class FoldableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    fun interface OnStateChangeListener {
        fun onStateChanged(textView: TextView?, expanded: Boolean)
    }

    var mTv: TextView? = TextView(context)
    var folded = true
    /**
     * Holds the state the latest toggle moves into: true when unfolding.
     */
    var startExpanded = false
    /**
     * Set when a toggle starts and blocks further toggles; setText clears it.
     */
    var isAnimating = false
    /** Height of this view besides the text (paddings), measured after layout. */
    var foldedHeight = 0
    var stateListener: OnStateChangeListener? = null

    init {
        orientation = VERTICAL
        addView(mTv, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        applyExpandState(mTv, false)
        setOnClickListener { toggle() }
    }

    fun setText(text: CharSequence?) {
        clearAnimation()
        folded = true
        isAnimating = false
        mTv?.text = text
        applyExpandState(mTv, false)
        // Drops any fixed height left by an earlier animation.
        layoutParams?.let { it.height = LayoutParams.WRAP_CONTENT; layoutParams = it }
        post(FoldableTextMeasureRunnable(this))
    }

    fun toggle() {
        val tv = mTv ?: return
        if (isAnimating) return
        val from = height
        folded = !folded
        startExpanded = !folded
        applyExpandState(tv, startExpanded)
        // Exact width and unspecified height give the full text height at the new maxLines.
        tv.measure(MeasureSpec.makeMeasureSpec(tv.width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
        // A text height of 180 px plus a foldedHeight of 24 gives a target of 204 px.
        val to = tv.measuredHeight + foldedHeight
        // All lines stay available during the animation; only the container height limits what
        // shows.
        applyExpandState(tv, true)
        isAnimating = true
        val anim = object : Animation() {
            override fun applyTransformation(t: Float, tr: Transformation?) {
                // Going from 120 to 300 px, the height at t = 0.5 is 210 px.
                layoutParams.height = (from + (to - from) * t).toInt()
                requestLayout()
            }
        }
        anim.duration = 250
        anim.setAnimationListener(FoldableTextAnimationListener(this))
        startAnimation(anim)
    }

    companion object {
        const val FOLDED_LINES = 3

        fun applyExpandState(tv: TextView?, expanded: Boolean) {
            tv?.maxLines = if (expanded) Int.MAX_VALUE else FOLDED_LINES
        }
    }
}
