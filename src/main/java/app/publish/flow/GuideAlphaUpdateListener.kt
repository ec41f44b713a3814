/*
 * Copies each animation frame's value onto the guide view's alpha, so the animator must emit Float
 * values or the cast fails.
 */
package app.publish.flow

import android.animation.ValueAnimator
import com.zensarel.hlg.ui.publish.PublishGuideView

class GuideAlphaUpdateListener(private val guideView: PublishGuideView, private val callback: () -> Unit) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        guideView.alpha = animation.animatedValue as Float
    }
}
