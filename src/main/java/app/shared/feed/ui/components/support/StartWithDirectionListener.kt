package app.shared.feed.ui.components.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zensarel.hlg.ui.components.feed.FeedActionLottieImage

/** Ends a directed start animation: the view is free to play again, a reversed run leaves the speed forward again, and the listener is removed. */
class StartWithDirectionListener(
    private val view: FeedActionLottieImage,
    private val reversed: Boolean,
    private val cancelTime: Int,
    private val totalDuration: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.isPlaying = false
        if (reversed) view.speed = 1f
        view.removeAnimatorListener(this)
    }
}
