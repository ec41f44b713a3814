/*
 * Converts the player's buffered percentage into a buffered position and stores it in the player's
 * bufferedPosition value.
 */
package app.player.feed.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.kwai.video.ksvodplayerkit.KSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

class BufferingUpdateListener(
    val vodPlayer: KSVodPlayer,
    val player: FeedVideoBasePlayer,
    val enabled: Boolean,
) : IKSVodPlayer.OnBufferingUpdateListener {

    override fun onBufferingUpdate(percent: Int) {
        // Multiplying before dividing keeps small percentages from rounding to zero; for example,
        // 40 percent of 90000 gives 36000.
        player.playerParams.bufferedPosition.value = (percent * vodPlayer.duration / 100).toInt()
    }
}
