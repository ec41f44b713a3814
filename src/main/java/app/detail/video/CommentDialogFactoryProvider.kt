package app.detail.video

import androidx.lifecycle.ViewModelProvider
import app.detail.comment.CommentViewModelFactory
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

 /** viewmodel-事件-评论弹窗 factory */
class CommentDialogFactoryProvider(private val dialog: VideoCommentDialog): () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is bound to the dialog's feedId; requireActivity throws if the dialog is
        // detached.
        return CommentViewModelFactory(dialog.requireActivity().application,dialog.feedId)
    }
}
