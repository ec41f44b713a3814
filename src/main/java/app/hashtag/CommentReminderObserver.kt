/*
 * Shows the comment reminder only while it has not been clicked and the draft content is
 * non-empty; a null draft counts as empty. After each visibility change it readjusts the comment
 * list's top margin.
 */
package app.hashtag

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

/**
 * 评论提醒状态观察者
 */
class CommentReminderObserver(private val activity: HashTagChatActivity) : Observer<Boolean> {
    override fun onChanged(clicked: Boolean) {
        (activity.`_$_findCachedViewById`(ViewIds.commentReminder) as FrameLayout).visibility = 
            if (!clicked && (activity.commentViewModel.draftContent?.isNotEmpty() == true)) View.VISIBLE else View.GONE
        activity.adjustCommentTopMargin()
    }
}
