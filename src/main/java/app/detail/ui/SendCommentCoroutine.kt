/*
 * Sends a comment through the fragment's comment view model: a null or empty replyCommentId posts
 * a top-level comment, otherwise a reply to that id.
 */
package app.detail.ui

import com.zensarel.hlg.ui.detail.DetailBaseFragment

class SendCommentCoroutine(
    private val fragment: DetailBaseFragment,
    private val replyCommentId: String?,
    private val comment: String,
) {
    suspend fun run() {
        val viewModel = fragment.commentViewModel
        if (replyCommentId.isNullOrEmpty()) {
            viewModel.addComment(comment)
        } else {
            viewModel.replyComment(comment, replyCommentId)
        }
    }
}
