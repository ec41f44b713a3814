/*
 * Pushes each non-null progress value into the fragment's progress container; null values are
 * skipped.
 */
package app.detail.video

import androidx.lifecycle.Observer
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ProgressObserver(private val fragment: VideoDetailFragment) : Observer<Int> {
    override fun onChanged(t: Int?) {
        fragment.apply {
            t?.let { requireView().findViewById<PlayerProgressContainer>(R.id.progressContainer).setProgress(it) }
        }
    }
}
