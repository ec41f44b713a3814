package app.detail.guide

import android.animation.ValueAnimator
import android.view.View

class FadeInAnimatorListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
        val value = animation.animatedValue as Float
        // VISIBLE is set as soon as alpha rises above 0. Alpha follows every frame.
        if (value > 0f && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }
}
