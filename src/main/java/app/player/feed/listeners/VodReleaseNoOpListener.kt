/*
 * Provides a shared release listener whose callback does nothing, for places that must supply one.
 */
package app.player.feed.listeners

import com.kwai.video.ksvodplayerkit.IKSVodPlayer

object VodReleaseNoOpListener : IKSVodPlayer.OnVodPlayerReleaseListener {
    override fun onPlayerRelease() {
    }
}
