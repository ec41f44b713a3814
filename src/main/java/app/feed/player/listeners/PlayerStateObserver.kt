/*
 * Translates play-state changes into start, pause and stop calls on the feed player's ksVodPlayer,
 * starting or cancelling the progress job to match.
 */
package app.feed.player.listeners

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer

/**
 * 播放器状态观察者
 */
class PlayerStateObserver<T>(private val player: FeedVideoBasePlayer) : Observer<FeedVideoBasePlayer.PlayState> {
    
    override fun onChanged(state: FeedVideoBasePlayer.PlayState?) {
        state?.let {
            when (it) {
                FeedVideoBasePlayer.PlayState.START -> {
                    player.ksVodPlayer?.start()
                    // Cancelling before creating means a repeated START does not leave an older
                    // progress job running.
                    player.progressJob?.cancel()
                    player.progressJob = player.createProgressJob(player.ksVodPlayer)
                }
                // PAUSE and STOP only cancel the job; a null state or any other state does
                // nothing.
                FeedVideoBasePlayer.PlayState.PAUSE -> {
                    player.ksVodPlayer?.pause()
                    player.progressJob?.cancel()
                }
                FeedVideoBasePlayer.PlayState.STOP -> {
                    player.ksVodPlayer?.stop()
                    player.progressJob?.cancel()
                }
                else -> {}
            }
        }
    }
}
