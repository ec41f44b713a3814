package app.shared.feed.ui.components.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

/** Ends the animation state: taps work again and the text scrolls back to its top. */
class ExpandEndListener(private val view: ExpandableTitleView) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        view.animating = false
        view.isEnabled = true
        view.scrollTo(0, 0)
    }
}
