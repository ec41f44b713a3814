/*
 * Turns a long press on a comment into the controller's onLongClicked call, passing the comment
 * id, its author's name and whether the pressing user is the author.
 */
package app.detail.video

import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.video.VideoCommentController

/** 长按事件 */
class CommentLongClickLambda(
    private val comment: Comment,
    private val preDiffUser: Boolean,
    private val comments: MutableList<Comment>,
    private val index: Int,
    private val nextDiffUser: Boolean,
    private val controller: VideoCommentController,
    private val recycleViewIndex: kotlin.jvm.internal.Ref.IntRef
) : (Boolean) -> Unit {
    override fun invoke(isMe: Boolean) {
        // Nothing fires if the comment has no user or name, or if no callback is set.
        comment.mCommentUser?.mUserName?.let { name ->
            controller.onLongClicked?.invoke(comment.mCommentId,
                name,
                isMe
            )
        }
    }
}
