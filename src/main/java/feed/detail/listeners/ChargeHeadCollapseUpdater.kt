/*
 * Keeps the charge head layout's bottom margin and two overlay alphas in step with one
 * ValueAnimator. The margin follows the animated fraction. Both alphas take the animated value, so
 * the animator must produce Float values.
 */
package feed.detail.listeners

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView

// 收起动画
class ChargeHeadCollapseUpdater(val detailView: VideoDetailContentView, val startMargin: Int, val marginRange: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = detailView.findViewById<RelativeLayout>(ViewIds.chargeHeadLayout).layoutParams as ConstraintLayout.LayoutParams
        // The margin shrinks from startMargin. For example, startMargin 300, marginRange 200 and
        // fraction 0.5 give 300 - 100 = 200, and fraction 1 gives 100.
        layoutParams.bottomMargin = startMargin - (marginRange * animation.animatedFraction).toInt()
        // Assigning the params back requests a layout; without this, the new margin would not be
        // applied.
        detailView.findViewById<RelativeLayout>(ViewIds.chargeHeadLayout).layoutParams = layoutParams
        detailView.findViewById<View>(ViewIds.screenMask).alpha = animation.animatedValue as Float
        detailView.findViewById<AppCompatTextView>(ViewIds.collapseTitle).alpha = animation.animatedValue as Float
    }
}
