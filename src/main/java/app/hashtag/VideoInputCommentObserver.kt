/*
 * Stores each emitted string in the input controller's myComment, replacing the previous one.
 */
package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

class VideoInputCommentObserver(val controller: VideoInputCommentController) :
    Observer<String> {

    override fun onChanged(t: String) {
        controller.myComment = t
    }
}
