package com.zensarel.hlg.ui.components.player

import android.animation.ValueAnimator

/**
 * Applies the animated bar size (px) as the bar's top and bottom padding, as the overlay state
 * sets normalSize there.
 */
class ProgressAnimatorUpdateListener(
    private val progressBar: PlayerProgressBar,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val size = animation.animatedValue as Int
        progressBar.setPadding(progressBar.paddingLeft, size, progressBar.paddingRight, size)
    }
}
