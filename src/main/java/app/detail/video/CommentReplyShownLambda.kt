/*
 * Reports that the replies under a comment were opened, through the controller's onReplyShowed
 * with the comment id and author name.
 */
package app.detail.video

import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.video.VideoCommentController

/** 查看评论回复回调 */
class CommentReplyShownLambda(
    private val comment: Comment,
    private val preDiffUser: Boolean,
    private val comments: MutableList<Comment>,
    private val index: Int,
    private val nextDiffUser: Boolean,
    private val controller: VideoCommentController,
    private val recycleViewIndex: kotlin.jvm.internal.Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // Without an author name, or with no callback set, nothing is sent.
        comment.mCommentUser?.mUserName?.let { name ->
            controller.onReplyShowed?.invoke(
                comment.mCommentId,
                name
            )
        }
    }
}
