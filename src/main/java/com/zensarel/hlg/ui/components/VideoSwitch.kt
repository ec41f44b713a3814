/*
 * A frame layout that inflates its own content and drives a Lottie play/pause icon. Assigning
 * isPlaying reloads the animation with its start and cancel drawables swapped between the two
 * states. It then cancels playback and sets a click listener that receives this view. callback is
 * lateinit, so reading it before it is assigned throws.
 */
package com.zensarel.hlg.ui.components

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.flutter.channel.ViewIds
import app.follow.ui.VideoSwitchClickListener
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

class VideoSwitch @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The initializer does not run the setter, so the icon is not set up until isPlaying is
     * assigned or updateSwitchState is called directly.
     */
    var isPlaying = true
        set(value) {
            field = value
            updateSwitchState()
        }

    lateinit var callback: () -> Unit

    init {
        inflate(context, 2131493010, this)
    }

    fun updateSwitchState() {
        if (isPlaying) {
            findViewById<FeedActionLottieImage>(ViewIds.switchLottie).setAnimationResources(
                "res_lottie_pause_play.json", null, startDrawableId = 2131231279, cancelDrawableId = 2131231278
            )
        } else {
            findViewById<FeedActionLottieImage>(ViewIds.switchLottie).setAnimationResources(
                "res_lottie_pause_play.json",
                null,
                startDrawableId = 2131231278,
                cancelDrawableId = 2131231279
            )
        }
        // Stops any running animation after the resources change.
        findViewById<FeedActionLottieImage>(ViewIds.switchLottie).cancelPlayback()
        // The listener is replaced on every state update rather than set once in init.
        setOnClickListener(VideoSwitchClickListener(this))
    }
}
