package app.shared.feed.ui.components.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

/** Ends a cancel animation: the view is free to play again and the listener is removed. */
class CancelAnimationListener(private val view: FeedActionLottieImage) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.isPlaying = false
        view.removeAnimatorListener(this)
    }
}
