/*
 * Sends a comment through the dialog's view model. It is added as a new comment when
 * replyCommentId is null or empty, and as a reply otherwise. Either way, it then scrolls the list
 * to its last item.
 */
package app.detail.video

import com.airbnb.epoxy.EpoxyRecyclerView
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

suspend fun sendCommentCoroutine(dialog: VideoCommentDialog, replyCommentId: String?, comment: String) {
    fun onDone() {
        // Posting defers the scroll to the view's message queue, so it runs on the UI thread after
        // the current callback.
        dialog.requireView().findViewById<EpoxyRecyclerView>(ViewIds.commentRecyclerView).post {
            dialog.scrollToLastItem(
                dialog.requireView().findViewById<EpoxyRecyclerView>(ViewIds.commentRecyclerView),
            )
        }
    }
    if (replyCommentId.isNullOrEmpty()) {
        dialog.commentViewModel.addComment(comment) { onDone() }
    } else {
        dialog.commentViewModel.replyComment(comment, replyCommentId) { onDone() }
    }
}
