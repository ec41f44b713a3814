/*
 * Shows the screen mask and collapse title when an animation starts. End, cancel and repeat do
 * nothing.
 */
package feed.detail.listeners

import android.animation.Animator
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.zensarel.hlg.ui.components.feed.VideoDetailContentView
import app.flutter.channel.ViewIds

class MaskShowAnimListener(val detailView: VideoDetailContentView, val startMargin: Int, val marginRange: Int) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationEnd(animation: Animator) {

    }

    override fun onAnimationCancel(animation: Animator) {}
    /**
     * Visibility is set before the first frame, so views left GONE by the hide listener show the
     * expand alpha changes from the start.
     */
    override fun onAnimationStart(animation: Animator) {
        detailView.findViewById<View>(ViewIds.screenMask).visibility = View.VISIBLE
        detailView.findViewById<AppCompatTextView>(ViewIds.collapseTitle).visibility = View.VISIBLE
    }
}
