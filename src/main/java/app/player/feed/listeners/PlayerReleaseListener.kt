/*
 * Passes the player's release callback on to onReleased, run in a MainScope coroutine so it
 * executes on the main thread.
 */
package app.player.feed.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class PlayerReleaseListener(
    val player: FeedVideoBasePlayer,
    val onReleased: () -> Unit,
) : IKSVodPlayer.OnVodPlayerReleaseListener {

    override fun onPlayerRelease() {
        MainScope().launch {
            onReleased()
        }
    }
}
