/*
 * Copies each emitted Boolean into the controller's hasMoreComment, keeping its paging flag in
 * step.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoCommentController

class VideoCommentMoreObserver(val controller: VideoCommentController) :
    Observer<Boolean> {

    override fun onChanged(t: Boolean) {
        controller.hasMoreComment = t
    }
}
