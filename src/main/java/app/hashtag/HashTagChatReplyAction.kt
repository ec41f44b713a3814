/*
 * Opens the comment menu for one comment; exactly one of delete or report is offered, chosen by
 * the flag.
 */
package app.hashtag

import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class HashTagChatReplyAction(private val activity: HashTagChatActivity) : Function3<String, String, Boolean, Unit> {
    override fun invoke(commentId: String, name: String, isReply: Boolean) {
        // The name also fills the content; onReplyClicked must already be set or the !! throws.
        activity.commentViewModel.showCommentMenu(
            context = activity,
            commentId = commentId,
            name = name,
            commentContent = name,
            canDeleteComment = isReply,
            canReportComment = !isReply,
            plogCommentMenuClick = activity.videoCommentController.onReplyClicked!!
        )
    }
}
