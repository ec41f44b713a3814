/*
 * Sets the title view's text to its truncated form when an animation starts. The end, cancel and
 * repeat callbacks do nothing.
 */
package feed.detail.listeners

import android.animation.Animator
import com.zensarel.hlg.ui.components.feed.ExpandableTitleView

class CollapsedTextStartListener(val titleView: ExpandableTitleView) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        titleView.text = titleView.truncatedText
    }

    override fun onAnimationEnd(animation: Animator) {
        // Nothing needed
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
