/*
 * Callable action that reloads the chat screen's comments and does nothing when the refresh
 * completes.
 */
package app.hashtag

import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

/**
 * 聊天界面刷新操作
 */
class ChatRefreshAction(private val activity: HashTagChatActivity) : () -> Unit {
    override fun invoke() {
        activity.commentViewModel.refreshComments {}
    }
}
