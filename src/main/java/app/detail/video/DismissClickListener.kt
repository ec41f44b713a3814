/*
 * Any click on the attached view dismisses the video comment dialog.
 */
package app.detail.video

import android.view.View
import com.zensarel.hlg.ui.detail.video.VideoCommentDialog

class DismissClickListener(private val dialog: VideoCommentDialog) : View.OnClickListener {
    override fun onClick(v: View) {
        dialog.dismiss()
    }
}
