/*
 * Forwards a reply click, with the comment id and its author's user name, to the controller's
 * onReplyClicked callback.
 */
package app.detail.image

import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class ReplyClickAction(
    preDiffUser: Boolean,
    nextDiffUser: Boolean,
    private val comment: Comment,
    private val controller: ImageDetailController
) : Function0<Unit> {

    override fun invoke() {
        // Returns without calling back when the comment has no user or no user name.
        val name = comment.mCommentUser?.mUserName ?: return
        controller.onReplyClicked?.invoke(comment.mCommentId, name)
    }
}
