/*
 * Passes the chosen emoji string to the controller's onEmojiClicked, if one is set.
 */
package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

/** 表情回调 */
class VideoInputEmojiLambda(private val controller: VideoInputCommentController) : (String) -> Unit {
    override fun invoke(emoji: String) {
        controller.onEmojiClicked?.invoke(emoji)
    }
}
