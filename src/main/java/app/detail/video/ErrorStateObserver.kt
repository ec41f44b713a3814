/*
 * Reacts to player error codes on the video detail page. It marks the network as blocked for one
 * specific code, then schedules a delayed retry. The retry either restarts playback on the player
 * view or reloads the fragment, depending on the fragment's enableDarkelement flag.
 */
package app.detail.video

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment
import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ErrorStateObserver<T>(val fragment: VideoDetailFragment) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        Timber.tag("FeedVideoBasePlayer").d("errorState $integer ${fragment.enableDarkelement}")
        // A null value never equals -5012, so it skips the blocking flag but still schedules the
        // retry below.
        if (!fragment.enableDarkelement &&
            integer == -5012
        ) {
            fragment.requireView().findViewById<PlayerProgressContainer>(ViewIds.progressContainer).setNetWorkBlocking(true)
        }
        // after a second, retry on the main thread, at most three times
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            delay(1000L)
            withContext(Dispatchers.Main) {
                if (fragment.retryCount < 3) {
                    if (fragment.enableDarkelement) {
                        fragment.view?.findViewById<DetailVideoPlayer>(ViewIds.detailVideo)?.retryPlayback()
                        // Only this branch raises retryCount, and it does so even when the view
                        // lookup above finds nothing.
                        fragment.retryCount++
                    } else {
                        fragment.reload(true)
                    }
                }
            }
        }
    }
}
