/*
 * A semi-transparent overlay that inflates the screen guide layout and plays the tap-guide Lottie
 * animation each time it is attached. Only the inner guide container reacts to taps, which go to
 * ScreenGuideClickListener. The completion callback is public and only stored here; nothing in
 * this class invokes it.
 */
package com.zensarel.hlg.ui.components.garnebex

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.follow.guide.ScreenGuideClickListener
import androidx.core.content.ContextCompat
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

class ScreenGuideView : FrameLayout {
    var callback: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) :  this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        LayoutInflater.from(getContext()).inflate(R.layout.view_garnebex_screen_guide, this, true)
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.color_half))
        // The same JSON file and the same drawable are passed for both pairs of arguments.
        findViewById<FeedActionLottieImage>(R.id.detailGuideLottie).setAnimationResources(
            "res_lottie_tv_guide_tap.json",
            "res_lottie_tv_guide_tap.json",
            R.drawable.seekbar_thumb,
            R.drawable.seekbar_thumb
        )
        // Only the container is clickable, so taps elsewhere on the overlay do not reach this
        // listener.
        findViewById<FrameLayout>(R.id.guideClickContainer).setOnClickListener(ScreenGuideClickListener(this))
    }


    fun setCompletionCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so re-adding the view replays the animation.
        findViewById<FeedActionLottieImage>(R.id.detailGuideLottie).playStartAnimation(true, true)
    }

}
