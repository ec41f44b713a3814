/*
 * Applies each animated Float as the view's alpha and makes the view visible as soon as alpha
 * rises above zero.
 */
package app.ui.detail.gestures

import android.animation.ValueAnimator
import android.view.View

/**
 * 将动画值设置为目标View的透明度，值大于0时显示目标View
 *
 * @param view 作用的目标View
 */
class ViewFadeInListener(val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        view.alpha = value
        // The visibility check avoids setting visibility again on every frame.
        if (value > 0f && view.visibility != View.VISIBLE) {
            view.visibility = View.VISIBLE
        }
    }

}
