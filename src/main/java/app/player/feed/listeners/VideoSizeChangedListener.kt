/*
 * Applies size changes reported by the player. Width and height go into retryCount and
 * bufferingCount, and the sample aspect ratio parts go into videoWidth and videoHeight. When both
 * sizes are nonzero, the view is resized and laid out again.
 */
package app.player.feed.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

class VideoSizeChangedListener(
    val player: FeedVideoBasePlayer,
    val enabled: Boolean,
) : IKSVodPlayer.OnVideoSizeChangedListener {
    override fun onVideoSizeChanged(vWidth: Int, vHeight: Int, sarNum: Int, sarDen: Int) {
        player.apply {
            retryCount = vWidth
            bufferingCount = vHeight
            videoWidth = sarNum
            videoHeight = sarDen
            // A zero width or height leaves the view as it was, though all four fields are still
            // updated.
            if (retryCount != 0 && bufferingCount != 0) {
                playerView.setVideoSize(retryCount, bufferingCount)
                playerView.setAspectRatio(aspectRatio)
                playerView.setVideoDimensions(videoWidth, videoHeight)
                // requestLayout lets the new size take effect on the next layout pass.
                requestLayout()
            }
        }
    }
}
