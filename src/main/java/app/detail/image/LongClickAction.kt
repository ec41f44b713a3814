/*
 * On a long click, passes the comment's id, author name and content, together with the received
 * Boolean, to the controller's onLongClicked callback.
 */
package app.detail.image

import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.image.ImageDetailController

class LongClickAction(
    preDiffUser: Boolean,
    nextDiffUser: Boolean,
    private val comment: Comment,
    private val controller: ImageDetailController
) : Function1<Boolean, Unit> {

    override fun invoke(it: Boolean) {
        // Comments without a user or user name are ignored, so the callback always gets a non-null
        // name.
        val name = comment.mCommentUser?.mUserName ?: return
        controller.onLongClicked?.invoke(
            comment.mCommentId,
            name,
            comment.mContent,
            it,
        )
    }

}
