/*
 * Once the player is prepared, restores a saved start position, pauses, sizes the player view from
 * the decoded dimensions, starts watching play state and publishes the duration.
 */
package app.feed.player.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.kwai.video.ksvodplayerkit.KSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

/**
 * Feed播放器准备监听器
 */
class FeedPreparedListener(
    private val player: KSVodPlayer,
    private val feedPlayer: FeedVideoBasePlayer,
    private val autoPlay: Boolean
) : IKSVodPlayer.OnPreparedListener {
    
    override fun onPrepared() {
        // Only a positive start position seeks; null or 0 leaves playback at the beginning.
        feedPlayer.playerParams.startPosition.value?.let {
            if (it > 0) {
                player.seekTo(it.toLong())
            }
        }
        
        // Pausing after the seek holds playback until a play-state change starts it.
        feedPlayer.pause()
        
        // 获取视频尺寸信息
        feedPlayer.retryCount = feedPlayer.ksVodPlayer?.getKwaiMediaPlayer()?.getVideoWidth() ?: 0
        feedPlayer.bufferingCount = feedPlayer.ksVodPlayer?.getKwaiMediaPlayer()?.getVideoHeight() ?: 0
        
        // retryCount and bufferingCount now hold the video width and height, or 0 when there is no
        // player; the view is sized only when both are nonzero.
        if (feedPlayer.retryCount != 0 && feedPlayer.bufferingCount != 0) {
            feedPlayer.playerView.apply {
                setVideoSize(feedPlayer.retryCount, feedPlayer.bufferingCount)
                setAspectRatio(feedPlayer.aspectRatio)
                setVideoDimensions(feedPlayer.videoWidth, feedPlayer.videoHeight)
            }
        }
        
        // Play-state changes reach the player only after prepare and only when a lifecycle owner
        // is set.
        feedPlayer.lifecycleOwner?.let {
            feedPlayer.playerParams.playState.observe(it, feedPlayer.playStateObserver)
        }
        
        feedPlayer.playerParams.duration.value = player.getDuration().toInt()
    }
}
