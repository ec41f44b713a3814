package com.zensarel.hlg.ui.publish

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

/** Runs after the add menu's layout pass: fades the menu in (0 to 1) over 200 ms, as hide fades it out. */
class ShowPostRunnable(
    private val addView: PublishAddView,
    private val addButton: View,
    private val addImageContainerVisibility: Boolean
) : Runnable {
    override fun run() {
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 200
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { addView.alpha = it.animatedValue as Float }
        }.start()
    }
}
