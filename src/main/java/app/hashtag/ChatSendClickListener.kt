/*
 * On click, asks the comment view model to locate the comment matching the current draft content.
 * It then sets the view model's showEmpty flag to true.
 */
package app.hashtag

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity
import app.detail.comment.DetailCommentViewModel

/**
 * 聊天发送点击监听器
 */
class ChatSendClickListener(private val activity: HashTagChatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.commentViewModel.locateComment(activity.commentViewModel.draftContent)
        activity.commentViewModel.showEmpty.value = true
    }
}
