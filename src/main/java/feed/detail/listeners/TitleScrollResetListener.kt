/*
 * Scrolls the title view back to offset 0,0 as an animation starts. The other callbacks are empty.
 */
package feed.detail.listeners

import android.animation.Animator
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

class TitleScrollResetListener(val titleView: ExpandableTitleView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        titleView.scrollTo(0, 0)
    }

    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
