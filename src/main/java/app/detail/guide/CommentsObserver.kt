/*
 * Pushes each comment list into the comment controller and resizes the dialog's comment
 * RecyclerView to fit. Null or empty lists make the list match its parent and set the controller's
 * spacer height to Int.MAX_VALUE. Non-empty lists wrap content and get a one-shot scroll after the
 * next model build. If loading is done and the empty state is showing, a scroll to the bottom is
 * also posted.
 */
package app.detail.guide

import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import app.R
import ui.detail.comment.DetailCommentViewModel
import com.airbnb.epoxy.EpoxyRecyclerView
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.video.VideoCommentController
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class CommentsObserver(
    val controller: VideoCommentController,
    val presenter: DetailCommentViewModel,
    val dialog: VideoCommentDialog
) : Observer<List<Comment>?> {

    override fun onChanged(value: List<Comment>?) {
        controller.comments = value
        // Posting runs the scroll later on the view's message queue rather than during this
        // update.
        if (!dialog.commentViewModel.loading && dialog.commentViewModel.showEmpty.value == true) {
            dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).post(
                ScrollToBottomRunnable(dialog)
            )
        }
        if (value.isNullOrEmpty()) {
            controller.commentSpaceHeight = Int.MAX_VALUE
            dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).let { recyclerView ->
                recyclerView.updateLayoutParams {
                    height = ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        } else {
            controller.commentSpaceHeight = ViewGroup.LayoutParams.MATCH_PARENT
            dialog.requireView().findViewById<EpoxyRecyclerView>(R.id.commentRecyclerView).let { recyclerView ->
                recyclerView.updateLayoutParams {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // Each non-empty update registers a fresh listener, which removes itself after a
            // single build.
            controller.addModelBuildListener(
                CommentListBuildListener(this)
            )
        }
    }
}
