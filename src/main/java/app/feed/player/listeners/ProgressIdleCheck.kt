package app.feed.player.listeners

import app.R
import com.zensarel.hlg.ui.components.player.PlayerProgressBar
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer

class ProgressIdleCheck(private val container: PlayerProgressContainer) : Runnable {
    /**
     * Shows loading only if nothing has played or buffered when this runs; otherwise the container
     * is left unchanged.
     */
    override fun run() {
        val currentProgressBar = container.findCachedViewById(R.id.progressBar) as PlayerProgressBar
        // nothing played and nothing buffered yet
        if (currentProgressBar.progress == 0 &&
            (container.findCachedViewById(R.id.progressBar) as PlayerProgressBar).secondaryProgress == 0
        ) {
            container.showLoading()
        }
    }
}
