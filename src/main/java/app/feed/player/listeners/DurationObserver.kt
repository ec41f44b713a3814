/*
 * On each change, writes the player's remaining time into its durationText view, or does nothing
 * while ksVodPlayer is null.
 */
package app.feed.player.listeners

import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Observer
import app.R
import app.util.DateFormatter
import com.zensarel.hlg.ui.components.player.FeedVideoPlayer

class DurationObserver(private val player: FeedVideoPlayer) : Observer<Int> {
    override fun onChanged(duration: Int?) {
        val ksVodPlayer = player.ksVodPlayer ?: return
        val textView = player.findViewById<AppCompatTextView>(R.id.durationText)
        // Remaining time is total minus position: duration 90 at position 30 gives 60.
        val remainingDuration = ksVodPlayer.duration - ksVodPlayer.currentPosition
        textView.text = DateFormatter.formatDuration(remainingDuration)
    }
}
