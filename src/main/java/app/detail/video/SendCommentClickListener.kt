/*
 * Sends the comment with the current page number, then sets message to true, which lets
 * CommentListObserver restore that page's scroll position.
 */
package app.detail.video

import android.view.View
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class SendCommentClickListener(private val dialog: VideoCommentDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.commentViewModel.sendComment(dialog.commentViewModel.pageNumber)
        dialog.commentViewModel.message.value = true
    }
}
