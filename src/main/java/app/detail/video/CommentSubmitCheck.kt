package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class CommentSubmitCheck(private val dialog: VideoCommentDialog) : () -> Unit {
    override fun invoke() {
        // The editor opens only when the comment count is 0 and no error message is set.
        if (dialog.commentViewModel.totalCount.value == 0 && dialog.commentViewModel.errorMessage.value.isNullOrEmpty()) {
            dialog.showSoftInputDialog()
        }
    }
}
