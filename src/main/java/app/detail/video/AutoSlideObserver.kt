package app.detail.video

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class AutoSlideObserver<T>(val fragment: VideoDetailFragment) : Observer<Any> {
    override fun onChanged(o: Any?) {
        // only the page right after the current one reacts
        if (fragment.detailModel.indexOfFeed(fragment.feed) == fragment.detailModel.currentPosition() + 1) {
            // prepareVideo runs before the player is prepared; if the view is already gone, the
            // second step does nothing.
            fragment.prepareVideo()
            fragment.view?.findViewById<DetailVideoPlayer>(ViewIds.detailVideo)?.prepare("slide")
        }
    }
}
