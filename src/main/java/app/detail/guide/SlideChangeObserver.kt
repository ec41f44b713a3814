/*
 * On any emitted value, prepares this fragment's video, but only when its feed sits directly after
 * the current position.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class SlideChangeObserver(private val fragment: VideoDetailFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        fragment.detailModel.let {
            // Example: with currentPosition 4, a feed at index 5 is prepared, while index 4 or 6
            // returns. The emitted value itself is never read.
            val isPreLoad = (it.indexOfFeed(fragment.feed) == it.currentPosition() + 1)
            if (!isPreLoad) return@let
            fragment.prepareVideo()
            fragment.requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo)?.prepare("slide")
        }
    }
}
