/*
 * When the title's animation ends, shows the full text, clears animating and re-enables the view.
 * The start, cancel and repeat callbacks do nothing.
 */
package feed.detail.listeners

import android.animation.Animator
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

class TitleAnimEndListener(val titleView: ExpandableTitleView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        // Nothing needed
    }

    override fun onAnimationEnd(animation: Animator) {
        titleView.text = titleView.fullText
        titleView.animating = false
        titleView.isEnabled = true
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
