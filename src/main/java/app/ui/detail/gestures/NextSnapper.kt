/*
 * Once a preceding animation ends, collapses the nextButton view by the width of its text view
 * over 150 ms. NextWidthUpdater resizes the view on each frame, and NextSnapEndListener clears
 * auto-snap and saves x at the end. Both receive this snapper to reach the layout.
 */
package app.ui.detail.gestures

import android.animation.Animator
import android.animation.ValueAnimator
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.detail.NextLayout

class NextSnapper(val layout: NextLayout) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        val nb = layout.findCachedViewById(ViewIds.nextButton) as LinearLayout
        // True only when x exactly equals the right safe limit. That side then needs its x shifted
        // as the view narrows.
        val snapToEnd = nb.x == (layout.width - (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width - layout.safeEnd).toFloat()
        // Start x and text width are captured once so every frame uses the same baseline even as
        // the view changes size.
        val startX = (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).x
        val textWidth = (layout.findCachedViewById(ViewIds.nextButtonText) as AppCompatTextView).width
        // Animates from the current width down by the text width. For example, 200 with text 120
        // animates from 200 to 80.
        val va = ValueAnimator.ofInt(
            (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width,
            (layout.findCachedViewById(ViewIds.nextButton) as LinearLayout).width - (layout.findCachedViewById(ViewIds.nextButtonText) as AppCompatTextView).width
        )
        va.addUpdateListener(NextWidthUpdater(snapToEnd, startX, textWidth, this))
        va.addListener(NextSnapEndListener(snapToEnd, startX, textWidth, this))
        // 150 ms collapse, started straight from the end callback of the previous animation.
        va.duration = 150
        va.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
