package app.main.garnebex

import androidx.lifecycle.Observer
import app.garnebex.GarneBexFragment

/**
 * Turns each observed Boolean into a channelSwitcher call: true starts dragging and false ends it.
 */
internal class ChannelSwitcherVisibilityObserver(fragment: GarneBexFragment) : Observer<Boolean> {
    private val fragment: GarneBexFragment? = fragment

    override fun onChanged(visible: Boolean?) {
        // A null value fails here before either branch runs.
        if (visible!!) {
            fragment!!.channelSwitcher.startDragging()
        } else {
            fragment!!.channelSwitcher.endDragging()
        }
    }
}
