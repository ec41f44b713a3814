package feed.detail.listeners

import android.animation.Animator
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

/**
 * Clears only animating; the text and enabled state are left as they are.
 */
class AnimEndResetListener(val titleView: ExpandableTitleView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Nothing needed
    }

    /**
     * This also runs after a cancel, because Android calls onAnimationEnd then too.
     */
    override fun onAnimationEnd(animation: Animator) {
        titleView.animating = false
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
