/*
 * Copies each emitted comment text into the input controller's myComment field.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

class CommentTextObserver(private val controller: VideoInputCommentController) : Observer<String> {
    override fun onChanged(value: String) {
        controller.myComment = value
    }
}
