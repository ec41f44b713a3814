package app.main.shared.base

import app.reporting.util.Logger
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import java.lang.ref.WeakReference

/**
 * Keeps one feed player playing at a time: a player that starts pauses the one that played before it.
 */
object FeedPlayerTracker {
    private var current: WeakReference<FeedVideoBasePlayer>? = null

    fun onPlayerStart(player: FeedVideoBasePlayer, muted: Boolean) {
        val previous = current?.get()
        if (previous != null && previous !== player && previous.isPlaying) {
            previous.pause()
        }
        current = WeakReference(player)
        Logger.debug("hlg player tracker start muted=$muted ${player.mediaInfo.url}")
    }

    fun onPlayerRelease(player: FeedVideoBasePlayer, muted: Boolean) {
        if (current?.get() === player) {
            current = null
        }
        Logger.debug("hlg player tracker release muted=$muted ${player.mediaInfo.url}")
    }
}
