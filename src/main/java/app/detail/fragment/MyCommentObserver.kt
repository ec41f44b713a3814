/*
 * Copies each observed comment string into the image detail controller's myComment.
 */
package app.detail.fragment

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.image.ImageDetailController

/**
 * 发评论相关监听
 */
class MyCommentObserver(private val controller: ImageDetailController) : Observer<String> {
    override fun onChanged(t: String?) {
        controller.myComment = t!!
    }
}
