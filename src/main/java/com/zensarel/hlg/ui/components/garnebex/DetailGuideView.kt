/*
 * A semi-transparent overlay that inflates the detail guide layout and plays the swipe-guide
 * Lottie animation each time it is attached to a window. Taps anywhere on it go to
 * DetailGuideClickListener. The completion callback is only stored here; the view itself never
 * invokes it.
 */
package com.zensarel.hlg.ui.components.garnebex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.follow.guide.DetailGuideClickListener
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

class DetailGuideView : FrameLayout {

    /**
     * Internal, so only code in the same module can read it; set through setCompletionCallback.
     */
    internal var callback: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) :  this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        // attachToRoot is true, so the layout becomes this view's child.
        LayoutInflater.from(getContext()).inflate(R.layout.view_garnebex_detail_guide, this, true)
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_half))
        val guideLayout = findViewById<FeedActionLottieImage>(R.id.detailGuideLottie)
        // The same JSON file and the same drawable are passed for both pairs of arguments.
        guideLayout.setAnimationResources(
            "res_lottie_garnebex_swipe_guide.json",
            "res_lottie_garnebex_swipe_guide.json",
            R.drawable.seekbar_thumb,
            R.drawable.seekbar_thumb
        )
        setOnClickListener(DetailGuideClickListener(this))
    }

    fun setCompletionCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so removing and re-adding the view replays the animation.
        findViewById<FeedActionLottieImage>(R.id.detailGuideLottie).playStartAnimation(true, true)
    }
}
