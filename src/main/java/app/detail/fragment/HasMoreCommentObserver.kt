/*
 * Copies each observed has-more-comments flag into the image detail controller's hasMoreComment.
 */
package app.detail.fragment

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.image.ImageDetailController

/**
 * 是否有更多评论的监听
 */
class HasMoreCommentObserver(private val controller: ImageDetailController) : Observer<Boolean> {
    override fun onChanged(t: Boolean?) {
        controller.hasMoreComment = t!!
    }
}
