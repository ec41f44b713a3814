/*
 * Prepares a reply to a comment. An id with the FAKE_COMMENT_ID_ prefix only shows a failure
 * toast. Otherwise it sets the reply target and hint, arms a one-shot layout listener that scrolls
 * to the comment, and opens the input dialog.
 */
package app.hashtag

import android.widget.Toast
import com.airbnb.epoxy.EpoxyRecyclerView
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ReplySubmitAction(val activity: HashTagChatActivity) : Function2<String, String, Unit> {
    override fun invoke(commentId: String, name: String) {
        if (commentId.startsWith("FAKE_COMMENT_ID_")) {
            Toast.makeText(activity, activity.getString(R.string.reply_failed), Toast.LENGTH_SHORT).show()
        } else {
            activity.commentViewModel.replyTargetId = commentId
            activity.commentViewModel.draftHint.value = name
            val commentRecyclerView = activity.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
            commentRecyclerView.addOnLayoutChangeListener(CommentLayoutChangeListener(this, commentId))
            activity.showSoftInDialog()
        }
    }
}
