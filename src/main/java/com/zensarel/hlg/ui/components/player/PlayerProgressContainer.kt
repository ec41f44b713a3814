/*
 * A FrameLayout that inflates a PlayerProgressBar and a loading image and forwards its setters to
 * the bar, looking the bar up by id on each call. Showing loading sets the bar's loading flag,
 * which hides the bar, and shows the image; hiding does the reverse. While netWorkBlocking is set,
 * the loading state stays on even as progress arrives.
 */
package com.zensarel.hlg.ui.components.player

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.zensarel.hlg.R
import app.player.feed.listeners.ProgressCheckTask

class PlayerProgressContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.player_widget_progress, this, true)
        // Children may draw outside the container's bounds.
        clipChildren = false
    }

    /**
     * Setting true shows loading and setting false hides it, even if loading was not showing.
     */
    var netWorkBlocking = false
        set(value) {
            field = value
            if (value) {
                this.showLoading()
            } else {
                this.hideLoading()
            }
        }

    fun setMax(max: Int) {
        this.findViewById<PlayerProgressBar>(R.id.progressBar).max = max
    }

    /**
     * Any progress update clears loading unless netWorkBlocking holds it on.
     */
    fun setProgress(progress: Int) {
        this.findViewById<PlayerProgressBar>(R.id.progressBar).progress = progress
        if (!netWorkBlocking) {
            this.hideLoading()
        }
    }

    fun setSecondaryProgress(secondaryProgress: Int) {
        this.findViewById<PlayerProgressBar>(R.id.progressBar).secondaryProgress =
            secondaryProgress
    }

    fun hideLoading() {
        this.findViewById<PlayerProgressBar>(R.id.progressBar).loading = false
        this.findViewById<ImageView>(R.id.loadingLottie).visibility = View.GONE
    }

    fun hideLoadingDelayed() {
        // Posts a ProgressCheckTask for this container to run after 800 ms.
        this.postDelayed(ProgressCheckTask(this), 800)
    }

    fun showLoading() {
        this.findViewById<PlayerProgressBar>(R.id.progressBar).loading = true
        this.findViewById<ImageView>(R.id.loadingLottie).visibility = View.VISIBLE
    }


    /**
     * The callback receives every progress change, both user drags and programmatic updates.
     */
    fun setOnDrag(callback: (progress: Int, fromUser: Boolean) -> Unit) {
        this.findViewById<PlayerProgressBar>(R.id.progressBar)
            .progressCallback = callback
    }

    /**
     * The callback fires only when the user releases a drag.
     */
    fun setOnSeek(callback: (progress: Int, fromUser: Boolean) -> Unit) {
        this.findViewById<PlayerProgressBar>(R.id.progressBar)
            .dragReleaseCallback = callback
    }

    /**
     * Accepts 1 for normal or 2 for overlay; other values leave the bar's state unchanged but
     * still recompute its visibility.
     */
    fun setState(state: Int) {
        this.findViewById<PlayerProgressBar>(R.id.progressBar).state = state
    }

    fun setRequestToOperate(callback: ()-> Unit) {
        this.findViewById<PlayerProgressBar>(R.id.progressBar).requestToOperate = callback
    }

    companion object

}
