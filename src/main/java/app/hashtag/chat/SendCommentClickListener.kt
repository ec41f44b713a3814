/*
 * On click, asks the comment view model to locate the comment named by the draft content and sets
 * showEmpty to true.
 */
package app.hashtag.chat

import android.view.View
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class SendCommentClickListener(private val activity: HashTagChatActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.commentViewModel.locateComment(activity.commentViewModel.draftContent)
        activity.commentViewModel.showEmpty.value = true
    }

}
