/*
 * When the animation ends, shows the image's cancelDrawable, clears isPlaying and removes itself,
 * so each time it is added it acts once.
 */
package feed.detail.listeners

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

class LottieRevertListener(val image: FeedActionLottieImage) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        image.setImageDrawable(image.cancelDrawable)
        image.isPlaying = false
        image.removeAnimatorListener(this)
    }
}
