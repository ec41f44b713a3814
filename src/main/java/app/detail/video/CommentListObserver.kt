/*
 * Hands each new comment list to the Epoxy controller, then sizes and scrolls the recycler. After
 * a send, it scrolls to the saved page position once layout is done. An empty or null list
 * stretches the recycler to fill the dialog, while a non-empty list wraps its content and scrolls
 * to the latest comment after the next model build.
 */
package app.detail.video

import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.detail.comment.DetailCommentViewModel
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.video.VideoCommentController
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class CommentListObserver(
    private val controller: VideoCommentController,
    private val commentViewModel: DetailCommentViewModel,
    private val dialog: VideoCommentDialog
) : Observer<List<Comment>?> {
    override fun onChanged(value: List<Comment>?) {
        controller.setComments(value)
        // Runs only when commentCount is false and message is true; SendCommentClickListener sets
        // message to true after sending.
        if (!dialog.commentViewModel.commentCount && dialog.commentViewModel.message.value == true) {
            // post defers the scroll until the recycler has handled the new items, and feeds is
            // set to true after the scroll.
            dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).post {
                dialog.updateRecyclerScrollPosition(
                    dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView),
                    dialog.commentViewModel.pageNumber
                )
                dialog.commentViewModel.feeds.value = true
            }
        }
        if (value.isNullOrEmpty()) {
            controller.commentSpaceHeight = Int.MAX_VALUE
            val view = dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
            view.layoutParams = view.layoutParams.apply {
                height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        } else {
            controller.commentSpaceHeight = -1
            val view = dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView)
            view.layoutParams =
                view.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
            // The listener removes itself on its first call, so each list change scrolls only
            // once, after the models for these comments are built.
            controller.addModelBuildListener(object : OnModelBuildFinishedListener {
                override fun onModelBuildFinished(result: DiffResult) {
                    controller.removeModelBuildListener(this)
                    dialog.scrollToLatest()
                }
            })
        }
    }
}
