/*
 * On each frame, sets the nextButton view's width to the animated Int. When snapToEnd is set, it
 * also moves x right by textWidth × fraction so the right edge stays fixed. For example, startX
 * 840, text 120 and fraction 0.5 give x 900 and width 140, keeping the right edge at 1040.
 */
package app.ui.detail.gestures

import android.animation.ValueAnimator
import android.widget.FrameLayout
import android.widget.LinearLayout

import app.flutter.channel.ViewIds

class NextWidthUpdater(
    val snapToEnd: Boolean,
    val startX: Float,
    val textWidth: Int,
    val owner: NextSnapper
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val nb = owner.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout
        // The cast requires the view's parent to supply FrameLayout.LayoutParams.
        val lp = nb.layoutParams as FrameLayout.LayoutParams
        lp.width = animation.animatedValue as Int
        // Reassigning layoutParams requests a relayout, so the new width takes effect.
        nb.layoutParams = lp
        if (snapToEnd) {
            val nb2 = owner.layout.findCachedViewById(ViewIds.nextButton) as LinearLayout
            nb2.x = startX + (textWidth * animation.animatedFraction)
        }
    }
}
