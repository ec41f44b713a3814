/*
 * Logs each playback error code and publishes it to the player's errorCode value; the extra code
 * is dropped.
 */
package app.player.feed.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class PlayerErrorListener(
    val player: FeedVideoBasePlayer,
    val enabled: Boolean,
) : IKSVodPlayer.OnErrorListener {

    override fun onError(what: Int, extra: Int) {
        Timber.tag("FeedVideoBasePlayer").d("error: $what")
        // Writing inside a MainScope coroutine puts the update on the main thread, whatever thread
        // calls onError.
        MainScope().launch {
            player.playerParams.errorCode.value = what
        }
    }
}
