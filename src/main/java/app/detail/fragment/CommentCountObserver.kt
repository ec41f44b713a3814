/*
 * Refreshes the controller's formatted comment total whenever the observed count changes.
 */
package app.detail.fragment

import androidx.lifecycle.Observer
import app.comment.util.CommentUtils
import ui.detail.comment.DetailCommentViewModel
import com.zensarel.hlg.ui.detail.image.ImageDetailController

/**
 * 评论总数的监听
 */
class CommentCountObserver(
    private val controller: ImageDetailController,
    private val presenter: DetailCommentViewModel,
    private val fragment: ImageDetailFragment
) : Observer<Int?> {
    override fun onChanged(t: Int?) {
        // Formats commentViewModel.totalCount as read at this moment, not the passed-in t.
        controller.totalCommentCount = CommentUtils.formatCount(fragment.commentViewModel.totalCount.value)
    }

}
