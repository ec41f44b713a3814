/*
 * Sets the player controller state to 2 only when it differs, so observers are not notified again
 * for the same state.
 */
package app.detail.video

import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class ResumePlaybackAction(private val fragment: VideoDetailFragment) : () -> Unit {
    override fun invoke() {
        if (fragment.getPlayerController().state.value != 2)
            fragment.getPlayerController().state.value = 2
    }
}
