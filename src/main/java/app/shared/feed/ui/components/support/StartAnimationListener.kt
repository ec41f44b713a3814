package app.shared.feed.ui.components.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

/**
 * Ends a start animation: the view is free to play again and the listener is removed. A totalDuration below
 * Int.MAX_VALUE stops the animation on its last frame after that many milliseconds; with focusCancel a cancelled
 * animation also rests on its last frame.
 */
class StartAnimationListener(
    private val view: FeedActionLottieImage,
    private val focusCancel: Boolean,
    private val totalDuration: Int
) : AnimatorListenerAdapter() {
    private val cancelRunnable = Runnable { view.cancelPlayback() }

    override fun onAnimationStart(animation: Animator) {
        if (totalDuration in 0 until Int.MAX_VALUE) {
            view.postDelayed(cancelRunnable, totalDuration.toLong())
        }
    }

    override fun onAnimationCancel(animation: Animator) {
        if (focusCancel) view.setFrame(view.maxFrame.toInt())
    }

    override fun onAnimationEnd(animation: Animator) {
        view.removeCallbacks(cancelRunnable)
        view.isPlaying = false
        view.removeAnimatorListener(this)
    }
}
