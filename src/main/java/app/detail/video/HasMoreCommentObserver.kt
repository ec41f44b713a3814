/*
 * Copies each observed Boolean straight into the comment controller's hasMoreComment field, with
 * no filtering.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoCommentController

class HasMoreCommentObserver<T>(val controller: VideoCommentController) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        controller.hasMoreComment = value
    }
}
