package app.detail.guide

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class FeedResetObserver(private val fragment: VideoDetailFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        // This acts only for this fragment's feed id. A null value also matches when there is no
        // feed.
        if (value == fragment.feed?.feedId) {
            fragment.pausePlayback()
            fragment.playing = false
            fragment.videoViewModel.progress.value = 0
        }
    }
}
