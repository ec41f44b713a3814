/*
 * Takes a progress value and whether the user caused it, updates the fragment's progress against
 * the player's duration when a player exists, and sets controller state 2 for user changes.
 */
package app.detail.video

import com.zensarel.hlg.R
import com.zensarel.hlg.ui.components.player.DetailVideoPlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ProgressSeekListener(private val fragment: VideoDetailFragment) : Function2<Int, Boolean, Unit> {
    override fun invoke(pro: Int, fromUser: Boolean) {
        fragment.requireView().findViewById<DetailVideoPlayer>(R.id.detailVideo).ksVodPlayer?.apply {
            fragment.updateProgress(duration.toInt(), pro)
        }
        if (fromUser) fragment.getPlayerController().state.value = 2
    }
}
