/*
 * Pauses this fragment's detail player when the emitted feed id equals its own feed's id.
 */
package app.detail.video

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/** 暂停播放 */
class FeedIdPauseObserver(val fragment: VideoDetailFragment) : Observer<String?> {
    override fun onChanged(feedId: String?) {
        // A null id also matches while the fragment has no feed.
        if (feedId == fragment.feed?.itemId) {
            // requireView throws if the fragment has no view.
            val view = fragment.requireView()
            view.findViewById<DetailVideoPlayer>(ViewIds.detailVideo).pause()
        }
    }
}
