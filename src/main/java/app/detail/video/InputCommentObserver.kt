/*
 * Mirrors each emitted text into the input controller's myComment.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

/** 同步我的评论文本 */
class InputCommentObserver(private val controller: VideoInputCommentController) : Observer<String> {
    override fun onChanged(text: String) {
        controller.myComment = text
    }
}
