/*
 * Makes the publish guide view visible when its animation starts, so it can be animated in from
 * hidden. Ending or cancelling does not hide it again.
 */
package feed.detail.listeners

import android.animation.Animator
import android.view.View
import com.zensarel.hlg.ui.components.feed.UgcPublishGuideView

// 动画监听器
class PublishGuideAnimListener(val guideView: UgcPublishGuideView) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {
        guideView.visibility = View.VISIBLE
    }
}
