/*
 * Copies each emitted at-mention list into the input controller's nameIndex, including null, which
 * clears it.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

/** @列表监听器 */
class AtListObserver2(private val controller: VideoInputCommentController) : Observer<AtList?> {
    override fun onChanged(list: AtList?) {
        controller.nameIndex = list
    }
}
