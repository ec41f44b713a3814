/*
 * Forwards an input-box click to the controller's onInputClicked, if one is set.
 */
package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

/** InputClick回调 */
class VideoInputClickLambda(private val controller: VideoInputCommentController) : () -> Unit {
    override fun invoke() {
        controller.onInputClicked?.invoke()
    }
}
