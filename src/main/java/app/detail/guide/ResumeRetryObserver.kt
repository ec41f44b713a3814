/*
 * Resumes or pauses the detail player depending on an integer state.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ResumeRetryObserver(private val fragment: VideoDetailFragment) : Observer<Int> {
    override fun onChanged(state: Int?) {
        // 0 时在可见状态下继续播放，其余状态暂停
        if (state != null && state == 0) {
            if (fragment.isResumed) {
                fragment.playIfVisible()
            }
        } else {
            fragment.requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo).pause()
        }
    }
}
