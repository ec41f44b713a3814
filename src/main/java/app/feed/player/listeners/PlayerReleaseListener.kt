/*
 * On player release, runs the feed player's suspending release callback and then the supplied
 * action inside a main-thread coroutine.
 */
package app.feed.player.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 播放器释放监听器
 */
class PlayerReleaseListener(
    private val player: FeedVideoBasePlayer,
    private val releaseAction: () -> Unit
) : IKSVodPlayer.OnVodPlayerReleaseListener {
    override fun onPlayerRelease() {
        MainScope().launch {
            player.playerReleaseCallbackSuspend()
            // Runs only after playerReleaseCallbackSuspend has returned.
            releaseAction()
        }
    }
}
