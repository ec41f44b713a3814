/*
 * On each animation frame, copies the animator's current value into the photo view and invalidates
 * it; the animator must produce Float values.
 */
package app.ui.detail.gestures

import android.animation.ValueAnimator
import com.zensarel.hlg.ui.components.detail.DragPhotoView

/**
 * 将动画值写入[DragPhotoView]并重绘
 */
class DragPhotoAnimatorUpdateListener(
    val view: DragPhotoView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        view.animatedValue = (animation!!.animatedValue as Float)
        view.invalidate()
    }
}
