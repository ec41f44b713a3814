package app.feed.player.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer

/**
 * 播放器释放监听器
 */
object PlayerReleaseListener : IKSVodPlayer.OnVodPlayerReleaseListener {
    /**
     * Holds no state, so one object serves every player.
     */
    override fun onPlayerRelease() {
        // 播放器释放时的回调
    }
}
