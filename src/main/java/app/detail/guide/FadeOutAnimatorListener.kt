/*
 * Copies each animator frame's Float into the view's alpha.
 */
package app.detail.guide

import android.animation.ValueAnimator
import android.view.View
import androidx.core.view.isInvisible

class FadeOutAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
        // Only a frame of exactly 0f hides the view, as INVISIBLE, which keeps its layout space.
        if (animation.animatedValue as Float == 0f)
            view.isInvisible = true
    }
}
