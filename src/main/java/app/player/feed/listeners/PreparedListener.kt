/*
 * Finishes setup once the player is prepared. It seeks to a positive start position and reads the
 * decoded video width and height into retryCount and bufferingCount. When both are known, it sizes
 * the player view. It then starts observing play state and publishes the duration.
 */
package app.player.feed.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.kwai.video.ksvodplayerkit.KSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

class PreparedListener(
    val vodPlayer: KSVodPlayer,
    val player: FeedVideoBasePlayer,
    val enabled: Boolean,
) : IKSVodPlayer.OnPreparedListener {

    override fun onPrepared() {
        player.apply {
            // A null or zero start position skips the seek.
            playerParams.startPosition.value?.takeIf { it > 0 }?.let {
                vodPlayer.seekTo(it.toLong())
            }
            retryCount = ksVodPlayer?.kwaiMediaPlayer?.videoWidth ?: 0
            bufferingCount = ksVodPlayer?.kwaiMediaPlayer?.videoHeight ?: 0
            // A missing media player, or a zero in either dimension, skips the view sizing.
            if (retryCount != 0 && bufferingCount != 0) {
                playerView.apply {
                    setVideoSize(player.retryCount, player.bufferingCount)
                    setAspectRatio(player.aspectRatio)
                    setVideoDimensions(player.videoWidth, player.videoHeight)
                }
            }
            // Without a lifecycle owner, play state is not observed. With one, LiveData hands the
            // current state to the observer once the owner is active, so a state set earlier is
            // applied now.
            lifecycleOwner?.let {
                playerParams.playState.observe(it, playStateObserver)
            }
            playerParams.duration.value = vodPlayer.duration.toInt()
        }
    }
}
