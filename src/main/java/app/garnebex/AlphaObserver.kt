/*
 * Forwards each observed drag offset straight to the channel switcher's onDrag.
 */
package app.garnebex

import androidx.lifecycle.Observer

class AlphaObserver(val fragment: GarneBexFragment) : Observer<Float> {
    override fun onChanged(value: Float) {
        fragment.channelSwitcher.onDrag(value)
    }
}
