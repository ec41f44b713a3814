/*
 * Converts the player's buffering percentage into a buffered position and stores it on the feed
 * player's params.
 */
package app.feed.player.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.kwai.video.ksvodplayerkit.KSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

/**
 * Feed播放器缓冲监听器
 */
class FeedBufferingListener(
    private val player: KSVodPlayer,
    private val feedPlayer: FeedVideoBasePlayer,
    private val autoPlay: Boolean
) : IKSVodPlayer.OnBufferingUpdateListener {
    
    override fun onBufferingUpdate(percent: Int) {
        // Multiplying before dividing keeps integer precision: 50 percent of a 120000 duration
        // gives 60000, where dividing first would give 0.
        feedPlayer.playerParams.bufferedPosition.value = ((percent * player.getDuration()) / 100).toInt()
    }
}
