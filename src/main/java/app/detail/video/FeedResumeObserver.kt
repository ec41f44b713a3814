/*
 * Resumes playback in this fragment when a different feed id is selected, but only while it is
 * resumed.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/** 其他视频被选中时回调 */
class FeedResumeObserver(val fragment: VideoDetailFragment) : Observer<String?> {
    override fun onChanged(id: String?) {
        if (id != fragment.feed?.itemId
            && fragment.isResumed
        ) {
            fragment.playIfVisible()
        }
    }
}
