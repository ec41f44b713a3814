/*
 * Passes every AtList update, null included, straight into the comment input controller's
 * nameIndex, replacing the previous value.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

class CommentInputAtListObserver(private val controller: VideoInputCommentController) :
    Observer<AtList?> {

    override fun onChanged(value: AtList?) {
        controller.nameIndex = value
    }
}
