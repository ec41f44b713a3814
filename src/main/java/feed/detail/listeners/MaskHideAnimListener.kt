/*
 * When an animation ends, hides the screen mask and collapse title with GONE, so they take no
 * space or touches after fading. The other callbacks do nothing.
 */
package feed.detail.listeners

import android.animation.Animator
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView
import app.flutter.channel.ViewIds

// 收起动画完成后隐藏mask
class MaskHideAnimListener(val detailView: VideoDetailContentView, val startMargin: Int, val marginRange: Int) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    /**
     * Android also calls onAnimationEnd after a cancel, so a cancelled collapse still hides both
     * views.
     */
    override fun onAnimationEnd(animation: Animator) {
        detailView.findViewById<View>(ViewIds.screenMask).visibility = View.GONE
        detailView.findViewById<AppCompatTextView>(ViewIds.collapseTitle).visibility = View.GONE
    }

    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {}
}
