/*
 * When run, shows the container's loading indicator if its progressBar has neither played nor
 * buffered progress.
 */
package app.feed.player.listeners

import app.R
import com.zensarel.hlg.ui.components.player.PlayerProgressBar
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer

class ProgressIdleCheck(private val container: PlayerProgressContainer) : Runnable {
    override fun run() {
        val currentProgressBar = container.findViewById<PlayerProgressBar>(R.id.progressBar)
        // nothing played and nothing buffered yet
        if (currentProgressBar.progress == 0 &&
            container.findViewById<PlayerProgressBar>(R.id.progressBar).secondaryProgress == 0
        ) {
            // Any non-zero progress leaves the view unchanged; this check never hides loading.
            container.showLoading()
        }
    }
}
