/*
 * Toggles the comment reminder banner and then has the activity readjust the comment area's top
 * margin.
 */
package app.hashtag.chat

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity

class CommentReminderObserver(private val activity: HashTagChatActivity) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Visible only when value is false and the draft content is non-empty; otherwise gone.
        activity.findViewById<FrameLayout>(R.id.commentReminder).visibility =
            if (value || activity.commentViewModel.draftContent.isNullOrEmpty()) View.GONE
            else View.VISIBLE
        activity.adjustCommentTopMargin()
    }

}
