/*
 * On each frame, this grows the charge head layout's bottom margin from baseMargin and sets the
 * screen mask and collapse title alpha to the animated value. That value must be a Float.
 */
package feed.detail.listeners

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView

// 弹出动画
class ChargeHeadExpandUpdater(val detailView: VideoDetailContentView, val marginRange: Int, val baseMargin: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val layoutParams = detailView.findViewById<RelativeLayout>(ViewIds.chargeHeadLayout).layoutParams as ConstraintLayout.LayoutParams
        // For example, baseMargin 100, marginRange 200 and fraction 0.25 give 100 + 50 = 150, and
        // fraction 1 gives 300.
        layoutParams.bottomMargin = baseMargin + (marginRange * animation.animatedFraction).toInt()
        // Setting layoutParams again requests a layout, so the changed margin takes effect.
        detailView.findViewById<RelativeLayout>(ViewIds.chargeHeadLayout).layoutParams = layoutParams
        detailView.findViewById<View>(ViewIds.screenMask).alpha = animation.animatedValue as Float
        detailView.findViewById<AppCompatTextView>(ViewIds.collapseTitle).alpha = animation.animatedValue as Float
    }
}
