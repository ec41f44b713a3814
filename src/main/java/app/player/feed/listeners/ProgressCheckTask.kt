/*
 * Shows the container's loading view if, when run, its progress bar has both zero progress and
 * zero secondary progress.
 */
package app.player.feed.listeners

import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.player.PlayerProgressBar
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer

class ProgressCheckTask(
    val container: PlayerProgressContainer,
) : Runnable {

    override fun run() {
        val progressBar = container.findViewById<PlayerProgressBar>(ViewIds.progressBar)
        // Any nonzero value in either one skips the loading view.
        if (progressBar.progress == 0 && progressBar.secondaryProgress == 0) {
            container.showLoading()
        }
    }
}
