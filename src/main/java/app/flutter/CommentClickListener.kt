/*
 * Forwards a tap on a comment row to the owning CommentModel's detailClickListener with that
 * comment's id; nothing happens when no listener is set.
 */
package app.flutter

import android.content.Context
import android.view.View
import com.zensarel.hlg.model.message.MessageCommentDetail

class CommentClickListener(
    private val owner: CommentModel,
    private val holder: CommentModel.CommentHolder,
    private val context: Context,
    private val comment: MessageCommentDetail
): View.OnClickListener {
    override fun onClick(view: View?) {
        owner.detailClickListener?.invoke(
            comment.commentId
        )
    }
}
