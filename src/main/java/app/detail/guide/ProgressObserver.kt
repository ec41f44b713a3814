/*
 * Pushes each non-null progress value to both progress containers so they show the same position.
 * Null is ignored.
 */
package app.detail.guide

import androidx.lifecycle.Observer
import app.R
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ProgressObserver(private val fragment: VideoDetailFragment) : Observer<Int> {
    override fun onChanged(progress: Int?) {
        progress?.let {
            fragment.requireView().findViewById<PlayerProgressContainer>(R.id.progressContainer).setProgress(it)
            fragment.requireView().findViewById<PlayerProgressContainer>(R.id.progressContainer_normal).setProgress(it)
        }
    }
}
