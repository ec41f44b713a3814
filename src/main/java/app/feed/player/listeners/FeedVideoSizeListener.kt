/*
 * Stores each reported video size and sample aspect ratio on the feed player and, when width and
 * height are both nonzero, resizes the player view and requests layout.
 */
package app.feed.player.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

/**
 * Feed播放器视频尺寸监听器
 */
class FeedVideoSizeListener(
    private val feedPlayer: FeedVideoBasePlayer,
    private val autoPlay: Boolean
) : IKSVodPlayer.OnVideoSizeChangedListener {
    
    override fun onVideoSizeChanged(
        width: Int,
        height: Int,
        sarNum: Int,
        sarDen: Int
    ) {
        // retryCount and bufferingCount carry width and height; videoWidth and videoHeight carry
        // the sample aspect ratio numerator and denominator, e.g. 1 and 1 for square pixels.
        feedPlayer.retryCount = width
        feedPlayer.bufferingCount = height
        feedPlayer.videoWidth = sarNum
        feedPlayer.videoHeight = sarDen
        
        // A zero dimension skips resizing, though the fields above are already overwritten.
        if (feedPlayer.retryCount == 0 || feedPlayer.bufferingCount == 0) {
            return
        }
        
        feedPlayer.playerView.apply {
            setVideoSize(feedPlayer.retryCount, feedPlayer.bufferingCount)
            setAspectRatio(feedPlayer.aspectRatio)
            setVideoDimensions(feedPlayer.videoWidth, feedPlayer.videoHeight)
            feedPlayer.requestLayout()
        }
    }
}
