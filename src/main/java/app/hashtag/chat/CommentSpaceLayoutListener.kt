package app.hashtag.chat

import android.view.View
import android.widget.FrameLayout
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity
import common.util.display.DensityUtils
import timber.log.Timber

class CommentSpaceLayoutListener(private val activity: HashTagChatActivity) : View.OnLayoutChangeListener {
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
        // Removed on its first call so the space is computed once.
        v.removeOnLayoutChangeListener(this)
        val mainSpace = (activity.findViewById<FrameLayout>(R.id.commentContainer).height - v.bottom)
        val spaceInner = mainSpace - DensityUtils.dpToPx(v.context, 49)
        Timber.w("calculateSpaceInner ${activity.findViewById<FrameLayout>(R.id.commentContainer).height} ${v.bottom} $spaceInner")
        // This is the space below v inside commentContainer, less the DensityUtils.dpToPx offset. It is clamped
        // to 0 when v reaches past that space.
        activity.videoCommentController.commentSpaceHeight = if (spaceInner <= 0) 0 else spaceInner
    }

}
