/*
 * Copies each emitted AtList, including null, into the input controller's nameIndex, so the
 * controller holds the latest value.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

class AtListObserver(private val controller: VideoInputCommentController) : Observer<AtList?> {
    override fun onChanged(value: AtList?) {
        controller.nameIndex = value
    }
}
