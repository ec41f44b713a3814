/*
 * Sets the given UgcPublishGuideView to GONE when its animation ends. Under Android's Animator
 * contract a cancelled animation still reaches onAnimationEnd, so it hides too.
 */
package feed.detail.listeners

import android.animation.Animator
import android.view.View
import com.zensarel.hlg.ui.components.feed.UgcPublishGuideView

class GuideAnimatorListener(private val guideView: UgcPublishGuideView) : Animator.AnimatorListener{
    override fun onAnimationStart(animator: Animator) {

    }

    override fun onAnimationEnd(animator: Animator) {
        guideView.visibility = View.GONE
    }

    override fun onAnimationCancel(animator: Animator) {
    }

    override fun onAnimationRepeat(animator: Animator) {
    }
}
