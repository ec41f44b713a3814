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
        // Sizes are stored even when zero, so later reads see the latest values.
        feedPlayer.videoWidth = width
        feedPlayer.videoHeight = height
        feedPlayer.sarNum = sarNum
        feedPlayer.sarDen = sarDen
        
        // A zero dimension skips the render view update and relayout.
        if (feedPlayer.videoWidth == 0 || feedPlayer.videoHeight == 0) {
            return
        }
        
        feedPlayer.renderView.apply {
            setVideoSize(feedPlayer.videoWidth, feedPlayer.videoHeight)
            setAspectRatio(feedPlayer.aspectRatio)
            setVideoSampleAspectRatio(feedPlayer.sarNum, feedPlayer.sarDen)
            // Relayout lets the new size and aspect ratio take effect.
            feedPlayer.requestLayout()
        }
    }
}
