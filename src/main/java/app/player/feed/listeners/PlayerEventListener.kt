/*
 * Logs each player event and handles two codes. Event 3 hides the cover view, and event 10101
 * increments platCnt. Every event code, those two included, is then published to playerEvent on
 * the main thread.
 */
package app.player.feed.listeners

import android.view.View
import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PlayerEventListener(
    val player: FeedVideoBasePlayer,
    val enabled: Boolean,
) : IKSVodPlayer.OnEventListener {

    override fun onEvent(event: Int, extra: Int) {
        Timber.tag("FeedVideoBasePlayer").d("info: $event")
        if (event == 3) {
            // INVISIBLE hides the cover but keeps its layout space.
            player.coverView.visibility = View.INVISIBLE
        } else if (event == 10101) {
            player.platCnt++
        }
        MainScope().launch {
            player.playerParams.playerEvent.value = event
        }
    }
}
