/*
 * Calls the fragment's onPlayStarted each time true is observed; false values are ignored.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class PlayStateObserver<T>(private val fragment: VideoDetailFragment) :
    Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (value) {
            fragment.onPlayStarted()
        }
    }
}
