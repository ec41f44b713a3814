/*
 * Pauses the detail video whenever the route becomes any path other than the main feed path, null
 * included. Arriving at the feed path leaves playback untouched and does not resume it.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class RoutePathObserver(private val fragment: VideoDetailFragment) : Observer<String> {
    override fun onChanged(path: String?) {
        if (path != "/app/main/content/feed"){
            fragment.requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo).pause()
        }
    }
}
