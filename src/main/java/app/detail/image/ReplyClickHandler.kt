/*
 * Shows the comment menu for a tapped comment, passing its id, name and show flag along with the
 * list controller's onReplyClicked callback.
 */
package app.detail.image

import androidx.lifecycle.ViewModelProvider
import app.detail.comment.CommentViewModelFactory
import app.detail.comment.DetailCommentViewModel
import app.detail.fragment.ImageDetailFragment

class ReplyClickHandler(private val fragment: ImageDetailFragment) : (String, String, Boolean) -> Unit {
    override fun invoke(commentId: String, name: String, show: Boolean) {
        // ViewModelProvider scoped to the fragment returns the same DetailCommentViewModel on
        // repeat calls. The factory creates it only once, using the comment view model's item id.
        ViewModelProvider(fragment, CommentViewModelFactory(fragment.requireActivity().application, fragment.commentViewModel.itemId))[DetailCommentViewModel::class.java].showCommentMenu(
            fragment.requireActivity(),
            commentId,
            name,
            show,
            fragment.imageListController.onReplyClicked,
        )
    }
}
