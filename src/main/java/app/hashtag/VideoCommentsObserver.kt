/*
 * Pushes each emitted comment list into the controller and adjusts the comment list view to it.
 * When loading is off and the empty flag is set, a ChatScrollRunnable is posted to the list view's
 * message queue, so it runs after the current work. A null or empty list sets commentSpaceHeight
 * to Integer.MAX_VALUE. A non-empty list sets it to -1 and registers a ChatModelBuildListener.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyRecyclerView
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.video.VideoCommentController
import com.zensarel.hlg.ui.hashtag.HashTagChatActivity
import app.detail.comment.DetailCommentViewModel
import app.flutter.channel.ViewIds

class VideoCommentsObserver(
    val controller: VideoCommentController,
    val commentHelper: DetailCommentViewModel,
    val activity: HashTagChatActivity
) : Observer<List<Comment>> {

    override fun onChanged(t: List<Comment>?) {
        controller.comments = t
        val stop = activity.commentViewModel.showLoading.value == true
        if (!stop && activity.commentViewModel.showEmpty.value == true) {
            val listView = activity.findViewById<EpoxyRecyclerView>(ViewIds.commentRecyclerView)
            // post queues the runnable on the UI thread instead of running it inside this
            // callback.
            listView.post(ChatScrollRunnable(this@VideoCommentsObserver))
        }
        // Without comments the list fills the parent, otherwise it wraps its content
        if (t == null || t.isEmpty()) {
            controller.commentSpaceHeight = Integer.MAX_VALUE
            val listView = activity.findViewById<EpoxyRecyclerView>(ViewIds.commentRecyclerView)
            val layoutParams = listView.layoutParams
            // -1 is LayoutParams.MATCH_PARENT; the -2 below is WRAP_CONTENT.
            layoutParams.height = -1
            listView.layoutParams = layoutParams
        } else {
            controller.commentSpaceHeight = -1
            val listView1 = activity.findViewById<EpoxyRecyclerView>(ViewIds.commentRecyclerView)
            val layoutParams = listView1.layoutParams
            layoutParams.height = -2
            listView1.layoutParams = layoutParams
            controller.addModelBuildListener(ChatModelBuildListener(this))
        }
    }
}
