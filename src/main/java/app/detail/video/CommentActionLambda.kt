/*
 * Passes each comment event, together with its dialog, to VideoCommentDialog's static
 * setCommentReleaserStatic handler.
 */
package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoCommentDialog
import app.base.event.model.CommentEvent

class CommentActionLambda(val dialog: VideoCommentDialog) :
    (CommentEvent) -> Unit {
    override fun invoke(it: CommentEvent) {
        VideoCommentDialog.setCommentReleaserStatic(dialog, it)
    }
}
