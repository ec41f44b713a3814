/*
 * Hosts a Lottie-based like effect shown on a double tap. Creating the view inflates the layout
 * and sets up the animation asset, startChargeAnimation plays it, and createLikeLayoutParams
 * positions the view in a FrameLayout at the touch point.
 */
package com.zensarel.hlg.ui.components.feed

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.zensarel.hlg.R
import common.util.display.DensityUtils

class ChargeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {
    /**
     * Inflation happens here, so the detailLike view exists before startChargeAnimation is called.
     */
    init {
        playDoubleTapAnimation()
    }

    /**
     * Both width and height are wrap-content (-2).
     */
    fun createLikeLayoutParams(event: MotionEvent?): FrameLayout.LayoutParams {
        val layoutParams = FrameLayout.LayoutParams(-2, -2)
        event?.also {
            // Raw screen coordinates are offset by half of DensityUtils.dpToPx(context, 400), so the touch point
            // sits at the centre of a box that size. A null event leaves both margins at 0.
            layoutParams.topMargin = it.rawY.toInt() - DensityUtils.dpToPx(context, 400) / 2
            layoutParams.marginStart = it.rawX.toInt() - DensityUtils.dpToPx(context, 400) / 2
        }
        return layoutParams
    }

    private fun playDoubleTapAnimation() {
        View.inflate(context, R.layout.view_feed_like_charge_layout, this)
        findViewById<FeedActionLottieImage>(R.id.detailLike).setAnimationResources(
            "res_lottie_doubleclick_ele.json",
            null
        )
    }

    fun startChargeAnimation() {
        findViewById<FeedActionLottieImage>(R.id.detailLike).playStartAnimation(true, true)
    }

    /**
     * A fixed value of 1000 ms, independent of the Lottie asset's own length.
     */
    fun getDuration(): Long {
        return 1000
    }

    companion object
}
