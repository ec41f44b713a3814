/*
 * Forwards a long press on a comment row to the owner's replyClickListener and returns true, so
 * the press counts as handled even when no listener is set.
 */
package app.flutter

import android.content.Context
import android.view.View
import com.zensarel.hlg.model.message.MessageCommentDetail

class CommentLongClickListener(
    private val owner: CommentModel,
    private val holder: CommentModel.CommentHolder,
    private val context: Context,
    private val comment: MessageCommentDetail
): View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        owner.replyClickListener?.invoke()
        return true
    }
}
