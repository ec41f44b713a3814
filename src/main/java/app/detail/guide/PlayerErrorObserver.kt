/*
 * Logs each player error state. When the player helper reports inactive and the code is -5012, it
 * marks the progress container as network-blocked. The helper, if present, is reset on every
 * change.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import timber.log.Timber

class PlayerErrorObserver(private val player: VideoDetailFragment) : Observer<Int> {

    override fun onChanged(integer: Int?) {
        Timber.tag("FeedVideoBasePlayer")
            .d("errorState $integer ${player.playerHelper?.isActive()}")
        // A null helper gives null here, so the network check is skipped.
        if (player.playerHelper?.isActive() == false) {
            if (integer == -5012) {
                player.requireView().findViewById<PlayerProgressContainer>(R.id.progressContainer).setNetWorkBlocking(true)
            }
        }
        player.playerHelper?.reset()
    }
}
