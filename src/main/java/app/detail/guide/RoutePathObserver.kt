package app.detail.guide

import androidx.lifecycle.Observer

class RoutePathObserver(private val fragment: VideoDetailFragment) : Observer<String> {
    override fun onChanged(path: String?) {
        if (path != "/app/main/content/feed"){
            fragment.pausePlayback()
        }
    }
}
