/*
 * Starts playback for this fragment when the observed item id equals its feed's id.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class FeedSlideObserver(private val fragment: VideoDetailFragment) : Observer<String?> {
    override fun onChanged(value: String?) {
        if (value == fragment.feed?.itemId) {
            // The reason is "click" if the current feed is already playing, otherwise "slide".
            fragment.playIfVisible(false, if (fragment.isCurrentFeedPlaying()) "click" else "slide")
        }
    }
}
