/*
 * Rebinds the video bottom bar to the current feed on every emission, whatever the value, and
 * attaches a fresh share click handler that points back to this observer.
 */
package app.detail.video

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.detail.DetailBottomView
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

/**分享dialog */
class FeedShareObserver(val fragment: VideoDetailFragment) : Observer<String?> {
    override fun onChanged(it: String?) {
        fragment.requireView().findViewById<DetailBottomView>(ViewIds.videoBottomView).bindFeed(
            fragment.feedViewModel.currentFeed(),
            ShareClickLambda(this)
        )
    }

}
