package app.detail.video

import android.content.Intent
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class CommentIntentLambda(val dialog: VideoCommentDialog) : (Intent) -> Unit {
    /**
     * Hands every returned intent to the dialog's input result handler.
     */
    override fun invoke(intent: Intent) {
        dialog.handleInputResult(intent)
    }
}
