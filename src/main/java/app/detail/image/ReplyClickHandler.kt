package app.detail.image

import com.zensarel.hlg.ui.detail.image.ImageDetailFragment

class ReplyClickHandler(private val fragment: ImageDetailFragment) : (String, String, Boolean) -> Unit {
    override fun invoke(commentId: String, name: String, show: Boolean) {
        // Menu choices go to the controller's onReplyClicked; requireActivity throws when the
        // fragment is detached.
        fragment.commentViewModel.showCommentMenu(
            fragment.requireActivity(),
            commentId,
            name,
            show,
            fragment.controller.onReplyClicked,
        )
    }
}
