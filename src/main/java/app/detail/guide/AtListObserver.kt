/*
 * Forwards each AtList value, including null, from the observer into the comment input
 * controller's nameIndex.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

class AtListObserver(private val controller: VideoInputCommentController) : Observer<AtList?> {

    override fun onChanged(value: AtList?) {
        controller.nameIndex = value
    }
}
