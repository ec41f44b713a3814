/*
 * Turns on the comment view model's loading flag; both callback arguments are ignored.
 */
package app.hashtag

import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class ChatLoadedAction(val activity: HashTagChatActivity) : Function2<String, String, Unit> {
    override fun invoke(commentId: String, name: String) {
        activity.commentViewModel.showLoading.value = true
    }
}
