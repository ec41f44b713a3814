/*
 * Shows the video comment dialog once the user passes the login check, and hands the dialog's
 * result Intent to a callback supplied by the caller. showCommentDialog finds or adds a headless
 * CommentMiddleFragment under the tag "comment_middle", stores the callback on it, and then calls
 * showCommentDialogFromFragment. That method asks UserManager.showLoginFragment again, makes the
 * given fragment the dialog's target with request code 5201, and passes the feed as Moshi JSON,
 * the comment id and a background resource in the dialog's arguments.
 */
package app.comment

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.json.MoshiHolder
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

/**
 * 评论功能启动器
 *  用于在Fragment中显示评论弹窗，确保正确处理requestCode
 */
object CommentLauncher {
    
    /**
     * 显示评论弹窗
     * 
     * @param parentFragmentManager 父Fragment的FragmentManager
     * @param feed 要评论的Feed
     * @param reminderId 评论ID
     * @param callback 回调函数，接收评论结果
     */
    fun showCommentDialog(
        parentFragmentManager: FragmentManager,
        feed: Feed,
        reminderId: String?,
        backRes: Int,
        callback: (Intent?) -> Unit
    ) {
        UserManager.showLoginFragment(parentFragmentManager) { success->
            if (success) {
                // An existing fragment under this tag is reused, so repeated calls do not stack up
                // helper fragments.
                var fragment = parentFragmentManager.findFragmentByTag("comment_middle")
                // If the tag is held by a fragment of another type, a new CommentMiddleFragment is
                // added under the same tag.
                if (fragment == null || fragment !is CommentMiddleFragment) {
                    fragment = CommentMiddleFragment()
                    parentFragmentManager.beginTransaction()
                        .add(fragment, "comment_middle")
                        .commit()
                }
                // The callback replaces any earlier one, so only the most recent caller receives
                // the next result.
                fragment.setCommentCallback(callback)
                showCommentDialogFromFragment(fragment, parentFragmentManager, feed, reminderId,backRes)
            }
        }
    }


    /**
     * This can also be called directly with any fragment. That fragment then gets onActivityResult
     * with request code 5201.
     */
    fun showCommentDialogFromFragment(
        fragment: Fragment,
        parentFragmentManager: FragmentManager,
        feed: Feed,
        reminderId: String?,
        backRes: Int
    ) {
        UserManager.showLoginFragment(parentFragmentManager) { success ->
            if (success) {
                val dialog = VideoCommentDialog()
                // 设置请求码
                dialog.setTargetFragment(fragment, 5201)
                val bundle = Bundle().apply {
                    // The feed travels as a JSON string under "feed" because the dialog arguments
                    // hold plain Bundle values.
                    putString("feed", MoshiHolder.getMoshi().adapter(Feed::class.java).toJson(feed))
                    putString("comment_id", reminderId)
                    putInt("background_res", backRes) // 添加背景资源ID参数
                }
                dialog.arguments = bundle
                dialog.show(parentFragmentManager, "/app/detail/comment/dialog")
            }
        }
    }
}
