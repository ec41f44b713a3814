/*
 * When told true, clears the reply target, the controller's reply comment id and the draft, hides
 * the reminder and readjusts the comment top margin.
 */
package app.hashtag.chat

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ReplyResetObserver(private val activity: HashTagChatActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // A false value leaves all state untouched.
        if(value){
            activity.videoCommentController.replayCommentId = ""
            activity.commentViewModel.replyTargetId = null
            activity.commentViewModel.draftContent = ""
            activity.findViewById<FrameLayout>(R.id.commentReminder).visibility = View.GONE
            activity.adjustCommentTopMargin()
        }
    }

}
