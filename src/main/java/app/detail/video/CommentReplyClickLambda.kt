/*
 * Turns a reply tap on a comment into the controller's onReplyClicked call with the comment id and
 * the name of the user being replied to.
 */
package app.detail.video

import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.video.VideoCommentController

/** 用户回复其他用户 */
class CommentReplyClickLambda(
    private val comment: Comment,
    private val preDiffUser: Boolean,
    private val comments: MutableList<Comment>,
    private val index: Int,
    private val nextDiffUser: Boolean,
    private val controller: VideoCommentController,
    private val recycleViewIndex: kotlin.jvm.internal.Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        // It is skipped when the author or the name is null.
        comment.mCommentUser?.mUserName?.let { name ->
            controller.onReplyClicked?.invoke(comment.mCommentId,
                name
            )
        }
    }
}
