/*
 * Starts a reply to a comment by recording its id as the reply target, putting the name in the
 * draft hint and opening the soft input dialog.
 */
package app.detail.image

import android.widget.Toast
import com.zensarel.hlg.R
import app.detail.fragment.ImageDetailFragment

class ReplyResultHandler(val fragment: ImageDetailFragment) : (String, String) -> Unit {
    override fun invoke(commentId: String, name: String) {
        // Ids with this prefix get a reply-failed toast and return early, leaving the reply target
        // and hint unchanged.
        if (commentId.startsWith("FAKE_COMMENT_ID_")) {
            fragment.activity?.let {
                Toast.makeText(
                    it, fragment.getString(R.string.reply_failed), Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        fragment.commentViewModel.replyTargetId = commentId
        fragment.commentViewModel.draftHint.value = name

        fragment.showSoftInputDialog()
    }
}
