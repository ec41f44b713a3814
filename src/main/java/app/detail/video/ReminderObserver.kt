/*
 * When the observed flag becomes true, clears the reply target in the controller and both view
 * models, hides the reply reminder, and recalculates the list's top margin; false does nothing.
 */
package app.detail.video

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class ReminderObserver(private val dialog: VideoCommentDialog) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            dialog.videoCommentController.replayCommentId = ""
            dialog.commonViewModel.commentTarget = null
            dialog.commentViewModel.replyTargetId = null
            dialog.requireView().findViewById<FrameLayout>(R.id.commentReminder).visibility = View.GONE
            dialog.updateListTopMargin()
        }
    }
}
