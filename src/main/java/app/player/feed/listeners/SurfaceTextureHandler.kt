/*
 * Links the TextureView's surface lifecycle to the player. A new SurfaceTexture is wrapped in a
 * Surface kept on the player and handed to ksVodPlayer. On destruction, the player is detached and
 * the Surface is released and cleared. Size changes are only logged.
 */
package app.player.feed.listeners

import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import timber.log.Timber

class SurfaceTextureHandler(
    val player: FeedVideoBasePlayer,
) : TextureView.SurfaceTextureListener {

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        Timber.tag("FeedVideoBasePlayer").d("surface create")
        // The Surface is stored on the player so that the destroy callback can release it.
        player.surface = Surface(surface)
        // If there is no player yet, the Surface is only stored.
        player.ksVodPlayer?.setSurface(player.surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        Timber.tag("FeedVideoBasePlayer").d("surface changed")
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        Timber.tag("FeedVideoBasePlayer").d("surface destroyed")
        // Detaching first means the player never holds a Surface after it has been released.
        player.ksVodPlayer?.setSurface(null)
        player.surface?.release()
        player.surface = null
        // By the platform contract, true means the TextureView releases the
        // SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
