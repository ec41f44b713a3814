/*
 * Passes each observed float straight to the fragment's channelSwitcher.onDrag, so every emitted
 * value becomes one drag call.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import app.garnebex.GarneBexFragment

internal class ChannelSwitcherOffsetObserver(fragment: GarneBexFragment) : Observer<Float> {
    private val fragment: GarneBexFragment? = fragment

    override fun onChanged(f: Float) {
        fragment!!.channelSwitcher.onDrag(f)
    }
}
