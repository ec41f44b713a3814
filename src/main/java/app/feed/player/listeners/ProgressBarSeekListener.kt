/*
 * Feeds SeekBar touch events into a PlayerProgressBar. Touch start and stop swap the thumb
 * drawable and set or clear progressLocked. User moves switch the bar to state 2, set dragging and
 * forward progress to progressCallback. Release hands the final progress and the dragging flag to
 * dragReleaseCallback.
 */
package app.feed.player.listeners

import android.content.Context
import android.widget.SeekBar
import com.zensarel.hlg.ui.components.player.PlayerProgressBar

class ProgressBarSeekListener(
    private val bar: PlayerProgressBar,
    private val context: Context
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(
        seekBar: SeekBar?,
        progress: Int,
        fromUser: Boolean
    ) {
        if (fromUser) {
            // state 2 is set while the user moves the bar
            if (bar.state != 2) {
                bar.setState(2)
                bar.dragging = true
            }
            bar.progressCallback?.invoke(progress, true)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        bar.thumb = context.getDrawable(2131231021)
        bar.progressLocked = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        bar.thumb = context.getDrawable(2131231022)
        bar.progressLocked = false
        if (seekBar != null) {
            val progress = seekBar.progress
            // Runs before dragging is cleared, so the callback sees true only if a user move came
            // during this touch.
            bar.dragReleaseCallback?.invoke(progress, bar.dragging)
        }
        if (bar.dragging) {
            bar.dragging = false
        }
    }
}
