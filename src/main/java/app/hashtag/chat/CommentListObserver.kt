package app.hashtag.chat

import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.video.VideoCommentController
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity
import ui.detail.comment.DetailCommentViewModel

/**
 * Keeps the chat list, its height and the scroll to the reminder's comment in step with each new
 * comment list.
 */
class CommentListObserver(
    val controller: VideoCommentController,
    val commentViewModel: DetailCommentViewModel,
    val activity: HashTagChatActivity
) : Observer<MutableList<Comment>> {

    override fun onChanged(value: MutableList<Comment>) {
        controller.comments = value
        // Scrolls to the reminder's comment until showLoading is set, which the scroll itself does.
        if (commentViewModel.showLoading.value != true) {
            activity.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).post(ListRefreshRunnable(this))
        }
        // Without comments the list fills the parent, otherwise it wraps its content.
        val listView = activity.findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
        val layoutParams = listView.layoutParams
        if (value.isEmpty()) {
            controller.commentSpaceHeight = Integer.MAX_VALUE
            layoutParams.height = -1
        } else {
            controller.commentSpaceHeight = -1
            layoutParams.height = -2
            controller.addModelBuildListener(ModelBuiltListener(this))
        }
        listView.layoutParams = layoutParams
    }
}
