/*
 * At animation start, applies the view's start-expanded state to its inner text view; at the end,
 * clears the animation, drops the animating flag and tells the state listener whether the view is
 * now unfolded.
 */
package app.ui.detail.gestures

import android.view.animation.Animation
import com.zensarel.hlg.ui.components.detail.FoldableTextView

/**
 * [FoldableTextView]折叠动画的监听器
 *
 * 重写[onAnimationEnd]与[onAnimationStart]，在动画开始与结束时更新状态
 */
class FoldableTextAnimationListener(
    val view: FoldableTextView
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        FoldableTextView.applyExpandState(view.mTv, view.startExpanded)
    }

    override fun onAnimationEnd(animation: Animation) {
        view.clearAnimation()
        view.isAnimating = false
        view.stateListener?.onStateChanged(view.mTv, !view.folded)
    }

    override fun onAnimationRepeat(animation: Animation) {
    }
}
