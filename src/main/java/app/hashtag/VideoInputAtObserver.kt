package app.hashtag

import androidx.lifecycle.Observer
import com.zensarel.hlg.api.AtList
import com.zensarel.hlg.ui.detail.video.VideoInputCommentController

/**
 * Forwards each new mention list to the input controller.
 */
class VideoInputAtObserver(val controller: VideoInputCommentController) :
    Observer<AtList> {

    override fun onChanged(t: AtList) {
        controller.nameIndex = t
    }
}
