/*
 * Handles user drags on the player's progress bar. Touch start records the time, starts the
 * animator from createProgressAnimator(true, ...), sets dragging and saves the current progress.
 * Each user-driven change reports the progress; the first change after touch start also animates
 * from the saved progress to the new one over 150 ms. Release starts the animator from
 * createProgressAnimator(false, ...) and reports the final progress through dragReleaseCallback.
 */
package app.player.feed.listeners

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import app.event.EventTracker
import com.zensarel.hlg.ui.components.player.PlayerProgressBar

class ProgressBarSeekListener(
    val progressBar: PlayerProgressBar,
) : SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // The state is set to 2 and tracking is turned on only once per drag; tracking stays
            // true until release.
            if (progressBar.state != 2) {
                progressBar.state = 2
                progressBar.tracking = true
            }
            progressBar.progressCallback?.invoke(progress, true)
            // cachedProgress is cleared after use, so only the first change after touch start
            // animates. Later changes take the elvis branch and cancel any running animator.
            progressBar.cachedProgress?.let {
                progressBar.valueAnimator = ValueAnimator.ofInt(it, progress).apply {
                    duration = 150
                    interpolator = LinearInterpolator()
                    addUpdateListener(ProgressAnimationListener(this@ProgressBarSeekListener))
                }
                progressBar.valueAnimator?.start()
                progressBar.cachedProgress = null
            } ?: {
                progressBar.valueAnimator?.cancel()
            }()
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        progressBar.apply {
            lastUpdateTime = System.currentTimeMillis()
            animatorSet = createProgressAnimator(true, normalSize, defaultScale)
            animatorSet?.start()
            dragging = true
            cachedProgress = progress
            EventTracker.trackClick("DRAG_SEEK_BAR", "2550055")
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        val now = System.currentTimeMillis()
        // A touch held more than 100 ms stops the progress animation: one started at 1000 and
        // released at 1250 cancels it, while one released at 1080 lets it run.
        if (now - progressBar.lastUpdateTime > 100) {
            progressBar.valueAnimator?.cancel()
        }
        progressBar.apply {
            animatorSet?.cancel()
            animatorSet = createProgressAnimator(false, lastProgress, scale)
            animatorSet?.start()
            dragging = false
            // The callback receives tracking before it is reset, so it learns whether this drag
            // changed the progress.
            seekBar?.let { progressBar.dragReleaseCallback?.invoke(it.progress, tracking) }
            if (tracking) {
                tracking = false
            }
        }
    }
}
