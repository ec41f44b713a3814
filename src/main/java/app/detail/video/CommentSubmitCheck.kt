package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class CommentSubmitCheck(private val dialog: VideoCommentDialog) : () -> Unit {
    override fun invoke() {
        // The editor opens only when selectedFeedId is 0 and no comments are visible.
        if (dialog.commentViewModel.selectedFeedId.value == 0 && dialog.commentViewModel.commentsVisible.value.isNullOrEmpty()) {
            dialog.showCommentEditor()
        }
    }
}
