/*
 * Drives the player from its observed play state. START starts playback and replaces the progress
 * job, PAUSE and STOP pause or stop playback and cancel the job, and any other state does nothing.
 */
package app.player.feed.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

class PlayStateObserver(
    val player: FeedVideoBasePlayer,
) : Observer<FeedVideoBasePlayer.PlayState> {

    override fun onChanged(value: FeedVideoBasePlayer.PlayState?) {
        // A null state is ignored.
        when (value ?: return) {
            FeedVideoBasePlayer.PlayState.START -> {
                player.ksVodPlayer?.start()
                // The old job is cancelled before a new one is created, so a repeated START does
                // not leave an earlier job running.
                player.progressJob?.cancel()
                player.progressJob = player.createProgressJob(player.ksVodPlayer)
            }
            FeedVideoBasePlayer.PlayState.PAUSE -> {
                player.ksVodPlayer?.pause()
                player.progressJob?.cancel()
            }
            FeedVideoBasePlayer.PlayState.STOP -> {
                player.ksVodPlayer?.stop()
                player.progressJob?.cancel()
            }
            else -> {
            }
        }
    }
}
