package feed.detail.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

class RepeatingLottieListener(
    val image: FeedActionLottieImage,
    val forceRepeat: Boolean,
    val maxRepeats: Int
) : AnimatorListenerAdapter() {

    /**
     * Counts the starts seen by this listener instance.
     */
    var repeatCount = 0

    override fun onAnimationStart(animation: Animator) {
        repeatCount++
    }

    override fun onAnimationEnd(animation: Animator) {
        // With maxRepeats 3, the runs counted 1 and 2 replay. The run counted 3 restores
        // startDrawable. Without forceRepeat, the first end stops.
        if (forceRepeat && repeatCount < maxRepeats) {
            image.playAnimation()
        } else {
            image.setImageDrawable(image.startDrawable)
            image.isPlaying = false
            image.removeAnimatorListener(this)
        }
    }
}
