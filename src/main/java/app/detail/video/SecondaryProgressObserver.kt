/*
 * Forwards each non-null secondary progress value to the progress container; null emissions are
 * dropped and leave the bar unchanged.
 */
package app.detail.video

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.player.PlayerProgressContainer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class SecondaryProgressObserver<T>(val fragment: VideoDetailFragment) : Observer<Int> {
    override fun onChanged(integer: Int?) {
        integer?.let {
            fragment.requireView().findViewById<PlayerProgressContainer>(ViewIds.progressContainer)
                .setSecondaryProgress(it)
        }
    }
}
