/*
 * Handles an avatar tap on a comment row by firing the controller's onAvatarClicked callback. The
 * captured comment, neighbour flags, list and index travel with the click, and nothing happens
 * when no callback is set.
 */
package app.detail.video

import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.video.VideoCommentController

/** 头像点击回调 */
class CommentAvatarClickLambda(
    private val comment: Comment,
    private val preDiffUser: Boolean,
    private val comments: MutableList<Comment>,
    private val index: Int,
    private val nextDiffUser: Boolean,
    private val controller: VideoCommentController,
    private val recycleViewIndex: kotlin.jvm.internal.Ref.IntRef
) : () -> Unit {
    override fun invoke() {
        controller.onAvatarClicked?.invoke()
    }
}
