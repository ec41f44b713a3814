/*
 * Measures the vertical room left for the video comment area once the watched view has been laid
 * out, and stores it on the activity's comment controller.
 */
package app.hashtag

import android.view.View
import android.widget.FrameLayout
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class CommentSpaceLayoutListener(private val activity: HashTagChatActivity) :
    View.OnLayoutChangeListener {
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
        // Unregistering first makes the measurement run on just the first layout change after the
        // listener is added.
        v.removeOnLayoutChangeListener(this)
        // Room is the container height minus the view's bottom minus 60 dp. For example, a 1800 px
        // container, a 1200 px bottom and 60 dp as 180 px give 420 px.
        val inner =
            activity.findViewById<FrameLayout>(ViewIds.commentContainer).height - v.bottom - common.util.display.DensityUtils.dpToPx(
                v.context,
                60
            )
        timber.log.Timber.w("calculateSpaceInner ${activity.findViewById<FrameLayout>(ViewIds.commentContainer).height} ${v.bottom} $inner")
        // Negative room is stored as 0.
        activity.videoCommentController
            .commentSpaceHeight = if (inner > 0) inner else 0
    }
}
