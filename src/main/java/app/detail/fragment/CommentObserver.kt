/*
 * Pushes each new comment list into the controller, then has the fragment listen for image layout
 * changes once the resulting model build finishes.
 */
package app.detail.fragment

import androidx.lifecycle.Observer
import ui.detail.comment.DetailCommentViewModel
import com.kwai.middleware.imp.model.Comment
import com.zensarel.hlg.ui.detail.image.ImageDetailController

/**
 * 评论列表数据的监听
 */
class CommentObserver(
    val controller: ImageDetailController,
    val presenter: DetailCommentViewModel,
    val fragment: ImageDetailFragment
) : Observer<List<Comment>> {
    override fun onChanged(t: List<Comment>?) {
        controller.commentSpaceHeight = -1
        controller.comments = t
        // A fresh one-shot listener is added on each change, and each one removes itself after its
        // first finished build.
        controller.addModelBuildListener(ModelBuildListener(this))
    }
}
