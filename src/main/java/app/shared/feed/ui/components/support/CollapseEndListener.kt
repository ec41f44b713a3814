/*
 * Restores the title after its collapse animation so that the next tap can toggle it again.
 */
package app.shared.feed.ui.components.support

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

/** Ends the animation state: taps work again. */
class CollapseEndListener(private val view: ExpandableTitleView) : AnimatorListenerAdapter() {
    /**
     * Animator also calls this after a cancel, so the state is restored either way.
     */
    override fun onAnimationEnd(animation: Animator) {
        view.animating = false
        view.isEnabled = true
    }
}
