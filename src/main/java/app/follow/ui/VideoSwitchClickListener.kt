/*
 * Toggles a video switch on tap. Taps are ignored while its Lottie icon is still animating.
 * Otherwise it calls the switch's callback, plays the icon animation for the new state and flips
 * isPlaying.
 */
package app.follow.ui

import android.view.View
import app.R
import com.zensarel.hlg.ui.components.VideoSwitch
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

class VideoSwitchClickListener(private val videoSwitch: VideoSwitch) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (videoSwitch.findViewById<FeedActionLottieImage>(R.id.switchLottie).isAnimationPlaying()) {
            return
        }
        videoSwitch.callback?.invoke()
        // isPlaying is read before it is flipped below, so !isPlaying is the state this animation
        // shows.
        videoSwitch.findViewById<FeedActionLottieImage>(R.id.switchLottie).playStartAnimationWithDirection(true, !videoSwitch.isPlaying, R.raw.feed_pause_animation, R.raw.feed_play_animation)
        videoSwitch.isPlaying = !videoSwitch.isPlaying
    }
}
