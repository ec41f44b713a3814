/*
 * Copies each observed Boolean into the comment controller's hasMoreComment flag, replacing the
 * previous value.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoCommentController

class HasMoreCommentObserver(private val controller: VideoCommentController) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        controller.hasMoreComment = value
    }
}
