/*
 * Opens the video comment dialog behind a login gate. After a successful login it reuses, or adds
 * without a container, a CommentMiddleFragment tagged comment_middle, and gives it the caller's
 * callback. It then shows a VideoCommentDialog that targets that fragment. showCommentDialog asks
 * UserManager for login again before building the dialog, and a failed login at either step shows
 * nothing.
 */
package e.F.a.ui.comment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.zensarel.hlg.base.UserManager
import app.comment.CommentMiddleFragment
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

/**
 * <pre>
 *     desc   : 入口
 *
 * </pre>
 */
object CommentDialogLauncher {

    /**
     * 目标页面调用此方法打开评论弹窗
     */
    fun openCommentMiddle(
        parentFragmentManager: FragmentManager,
        itemId: String,
        reminderId: String?,
        backRes: Int,
        callback: (intent: Intent?) -> Unit,
    ) {
        UserManager.showLoginFragment(parentFragmentManager) { success ->
            if (success) {
                var commentMiddle =
                    parentFragmentManager.findFragmentByTag("comment_middle")
                // A fragment under this tag but of another type is not reused; a new one is added
                // under the same tag.
                if (commentMiddle == null || commentMiddle !is CommentMiddleFragment) {
                    commentMiddle = CommentMiddleFragment()
                    // commit() is asynchronous, so the new fragment may not be attached yet when
                    // the dialog is built.
                    parentFragmentManager.beginTransaction()
                        .add(commentMiddle, "comment_middle")
                        .commit()
                }
                // Reusing an existing fragment replaces any callback set by an earlier call.
                commentMiddle.setCommentCallback(callback)
                showCommentDialog(
                    commentMiddle,
                    parentFragmentManager,
                    itemId,
                    reminderId,
                    backRes,
                )
            }
        }
    }

    /**
     * 内部使用，启动评论弹窗
     *
     */
    private fun showCommentDialog(
        fragment: Fragment?,
        parentFragmentManager: FragmentManager,
        itemId: String,
        reminderId: String?,
        backRes: Int,
    ) {
        UserManager.showLoginFragment(parentFragmentManager) {
            if (it) {
                val commentDialog = VideoCommentDialog().apply {
                    setTargetFragment(fragment, 5201)
                }
                commentDialog.arguments = Bundle().apply {
                    putString("item_id", itemId)
                    // reminderId may be null, in which case comment_id is stored as null.
                    putString("comment_id", reminderId)
                    putInt("background_res", backRes)
                }
                commentDialog.show(parentFragmentManager, "/app/detail/comment/dialog")

            }
        }

    }
}
