/*
 * Dismisses the comment dialog on any click; the clicked view is ignored.
 */
package app.detail.video

import android.view.View
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class CloseClickListener(private val dialog: VideoCommentDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
