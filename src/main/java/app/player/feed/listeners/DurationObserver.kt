/*
 * Shows the remaining playback time. On every change of the observed Int, the value itself is
 * ignored, and the duration text is set to the player's duration minus its current position.
 */
package app.player.feed.listeners

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.util.DurationFormatter
import com.zensarel.hlg.ui.components.player.FeedVideoPlayer

class DurationObserver(
    val player: FeedVideoPlayer,
) : Observer<Int> {
    override fun onChanged(value: Int?) {
        // Nothing is written while there is no player; for example, a duration of 60000 and a
        // position of 15000 format 45000.
        val vodPlayer = player.ksVodPlayer ?: return
        player.findViewById<AppCompatTextView>(ViewIds.durationText).text = DurationFormatter.format(
            vodPlayer.duration - vodPlayer.currentPosition
        )
    }
}
