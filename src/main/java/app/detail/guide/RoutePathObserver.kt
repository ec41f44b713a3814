package app.detail.guide

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class RoutePathObserver(private val fragment: VideoDetailFragment) : Observer<String> {
    override fun onChanged(path: String?) {
        if (path != "/app/main/content/feed"){
            fragment.pausePlayback()
        }
    }
}
