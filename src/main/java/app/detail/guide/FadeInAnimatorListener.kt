package app.detail.guide

import android.animation.ValueAnimator
import android.view.View

class FadeInAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
        val value = animation.animatedValue as Float
        // VISIBLE is set only at exactly 1. Alpha follows every frame before that.
        if (value == 1f) {
            view.visibility = View.VISIBLE
        }
    }
}
