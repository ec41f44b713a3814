/*
 * When the animation ends, hides the guide view and then runs the given callback; start, repeat
 * and cancel events are ignored.
 */
package app.publish.flow

import android.animation.Animator
import android.view.View
import com.zensarel.hlg.ui.publish.PublishGuideView

class GuideAnimatorListener(private val guideView: PublishGuideView, private val callback: () -> Unit) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // The view is set to GONE before the callback runs, so the callback sees it hidden.
        guideView.visibility = View.GONE
        callback()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
