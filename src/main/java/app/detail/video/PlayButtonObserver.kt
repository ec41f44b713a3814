/*
 * Swaps the play button image by playback state. START gets one drawable, and every other state,
 * null included, gets the other.
 */
package app.detail.video

import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.player.FeedVideoBasePlayer
import com.zensarel.hlg.ui.detail.video.VideoDetailFragment

class PlayButtonObserver<T>(val fragment: VideoDetailFragment) : Observer<FeedVideoBasePlayer.PlayState> {
    override fun onChanged(state: FeedVideoBasePlayer.PlayState?) {
        if (state == FeedVideoBasePlayer.PlayState.START) {
            // requireView throws if the fragment's view is gone, so this observer must only fire
            // while the view exists.
            fragment.requireView().findViewById<AppCompatImageView>(ViewIds.detailPlay)
                .setImageResource(2131231186)
        } else {
            fragment.requireView().findViewById<AppCompatImageView>(ViewIds.detailPlay)
                .setImageResource(2131231189)
        }
    }
}
