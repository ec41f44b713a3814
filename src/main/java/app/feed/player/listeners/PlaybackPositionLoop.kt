/*
 * Publishes the current playback position to playerParams.progress every 200 ms while play state
 * is START and the player is initialized.
 */
package app.feed.player.listeners

import com.kwai.video.ksvodplayerkit.KSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import kotlinx.coroutines.delay

/**
 * 播放位置循环更新
 */
suspend fun playbackPositionLoop(player: FeedVideoBasePlayer, ksVodPlayer: KSVodPlayer) {
    // The condition is rechecked after each delay, so leaving START ends the loop within about 200
    // ms.
    while (player.playerParams.playState.value == FeedVideoBasePlayer.PlayState.START && player.initialized) {
        player.playerParams.progress.value = ksVodPlayer.currentPosition.toInt()
        delay(200)
    }
}
