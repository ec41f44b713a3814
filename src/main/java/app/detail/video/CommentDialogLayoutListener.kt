/*
 * Measures, once after the first layout, how much vertical room the comment container has below
 * the given view, keeping a 60 dp margin, and stores it as the controller's commentSpaceHeight.
 */
package app.detail.video

import android.view.View
import android.widget.FrameLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

/** 计算评论区剩余空间 */
class CommentDialogLayoutListener(val dialog: VideoCommentDialog): View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Unregisters first, so later layout passes never recompute the space.
        v.removeOnLayoutChangeListener(this)
        // Example: with a container height of 1200, v.bottom of 900 and 60 dp converting to 180
        // px, the space is 120.
        val space = dialog.requireView().findViewById<FrameLayout>(ViewIds.commentContainer).height - v.bottom - common.util.display.DensityUtils.dpToPx(
            v.context,60
        )
        timber.log.Timber.w("calculateSpaceInner ${dialog.requireView().findViewById<FrameLayout>(ViewIds.commentContainer).height} ${v.bottom} $space")
        // A negative or zero result, such as a view bottom below the container, is stored as 0.
        dialog.videoCommentController.commentSpaceHeight =
            if(space <=0 )
                0
            else
                space

    }
}
