/*
 * Connects the TextureView's rendering surface to the feed player's KSVodPlayer, wrapping the
 * SurfaceTexture in a Surface when it becomes available and detaching and releasing it when
 * destroyed.
 */
package app.feed.player.listeners

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import timber.log.Timber

/**
 * Feed播放器表面纹理监听器
 */
class FeedSurfaceListener(private val player: FeedVideoBasePlayer) : TextureView.SurfaceTextureListener {
    
    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Timber.tag("FeedVideoBasePlayer").d("surface create")
        // The Surface is kept on the player so the destroy callback can release it; if ksVodPlayer
        // is null now, nothing receives it here.
        player.surface = Surface(surface)
        player.ksVodPlayer?.setSurface(player.surface)
    }
    
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Timber.tag("FeedVideoBasePlayer").d("surface changed")
    }
    
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Timber.tag("FeedVideoBasePlayer").d("surface destroyed")
        // Detaching before release means the player is never left pointing at a released Surface.
        player.ksVodPlayer?.setSurface(null)
        player.surface?.release()
        player.surface = null
        // True tells TextureView to release the SurfaceTexture itself.
        return true
    }
    
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
        // 纹理更新时的回调
    }
}
