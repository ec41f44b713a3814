package com.zensarel.hlg.ui.publish

import android.animation.ValueAnimator

/** Fades the add menu with the animated value (1 to 0); the end listener runs the hook. */
class HideUpdateListener(private val addView: PublishAddView, private val endHook: () -> Unit) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        addView.alpha = animation.animatedValue as Float
    }
}
