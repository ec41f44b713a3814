/*
 * Handles taps on a comment's avatar or name: if the commenter's id equals the model's
 * currentUserId, it runs onSelfClick, and otherwise it opens that user's profile.
 */
package app.detail.image

import android.view.View
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.profile.ProfileActivity
import kotlin.jvm.internal.Ref

class CommentClickListener(
    private val comment: Comment,
    private val commentItem: CommentItem,
    private val holder: CommentItem.ViewHolder,
    private val flagRef: Ref.BooleanRef
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val userId = comment.mCommentUser?.mUserId
        // A null commenter id also equals a null currentUserId, so that case runs onSelfClick too.
        if (userId == commentItem.currentUserId) {
            commentItem.onSelfClick?.invoke()
        } else {
            ProfileActivity.openProfile(uid = userId)
        }
    }
}
