package com.zensarel.hlg.ui.publish

import android.animation.Animator
import android.view.View

/** When the fade-out ends the add menu is gone and the hook runs; a cancelled fade does neither. */
class HideAnimatorListener(private val addView: PublishAddView, private val endHook: () -> Unit) :
    Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        addView.visibility = View.GONE
        endHook()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}
