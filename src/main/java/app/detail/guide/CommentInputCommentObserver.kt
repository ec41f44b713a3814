/*
 * Copies each observed String into the comment input controller's myComment, overwriting the text
 * it held before.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

class CommentInputCommentObserver(
    private val controller: VideoInputCommentController
) : Observer<String> {

    override fun onChanged(value: String) {
        controller.myComment = value
    }
}
