/*
 * When the observed item id matches this fragment's feed, pauses the detail player and resets the
 * shared playback state to PAUSE with progress 0.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class FeedResetObserver(private val fragment: VideoDetailFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        // A null value also matches when the fragment has no feed or its item id is null.
        if (value == fragment.feed?.itemId) {
            fragment.requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo).pause()
            fragment.videoViewModel.playerState.value = FeedVideoBasePlayer.PlayState.PAUSE
            fragment.videoViewModel.progress.value = 0
        }
    }
}
