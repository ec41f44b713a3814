/*
 * When the observed value is true, clears the controller's reply comment id, the reply target and
 * the draft. It then hides the comment reminder and readjusts the comment list's top margin; false
 * does nothing.
 */
package app.hashtag

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

/**
 * 回复重置观察者
 */
class ReplyResetObserver(private val activity: HashTagChatActivity) : Observer<Boolean> {
    override fun onChanged(showed: Boolean) {
        if (showed) {
            activity.videoCommentController.replayCommentId = ""
            activity.commentViewModel.replyTargetId = null
            activity.commentViewModel.draftContent = ""
            (activity.`_$_findCachedViewById`(ViewIds.commentReminder) as FrameLayout).visibility = View.GONE
            activity.adjustCommentTopMargin()
        }
    }
}
