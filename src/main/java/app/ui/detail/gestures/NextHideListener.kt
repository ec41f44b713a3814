/*
 * Calls layout.hideText() when the watched animation ends. A cancel also reaches it, because
 * Android's Animator.cancel() calls onAnimationEnd after onAnimationCancel.
 */
package app.ui.detail.gestures

import android.animation.Animator

import com.zensarel.hlg.ui.components.detail.NextLayout

class NextHideListener(val layout: NextLayout) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        layout.hideText()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
