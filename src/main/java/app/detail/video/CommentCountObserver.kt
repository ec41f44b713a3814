/*
 * Updates the comment dialog's title with the observed count, formatted by
 * CommentUtils.formatCount; a null count is passed to the formatter unchanged.
 */
package app.detail.video

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.comment.util.CommentUtils
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class CommentCountObserver(private val dialog: VideoCommentDialog) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        dialog.requireView().findViewById<AppCompatTextView>(R.id.commentTitle).text =
            dialog.requireContext().getString(2131821398, CommentUtils.formatCount(value))
    }
}
