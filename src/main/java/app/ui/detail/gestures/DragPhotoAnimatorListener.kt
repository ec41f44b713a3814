/*
 * Keeps the photo view's animating flag true from animation start to end; repeat and cancel
 * callbacks do nothing here.
 */
package app.ui.detail.gestures

import android.animation.Animator
import com.zensarel.hlg.ui.components.detail.DragPhotoView

/**
 * 在动画开始、结束时更新[DragPhotoView]的动画状态
 */
class DragPhotoAnimatorListener(
    val view: DragPhotoView
) : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        view.isAnimating = false
        // Removes all listeners from the animator, this one included, so a later start of the same
        // animator will not call them again.
        animation.removeAllListeners()
    }

    override fun onAnimationCancel(animation: Animator) {

    }

    override fun onAnimationStart(animation: Animator) {
        view.isAnimating = true
    }
}
