/*
 * Drives the detail player from a state code: 0 calls playIfVisible when the fragment is resumed,
 * and any other code, including null, releases the player.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class PlaybackStateObserver(private val fragment: VideoDetailFragment) : Observer<Int> {
    override fun onChanged(value: Int?) {
        fragment.apply {
            if (value == 0) {
                if (isResumed) {
                    playIfVisible()
                }
            } else
                requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo).releasePlayer()
        }
    }
}
