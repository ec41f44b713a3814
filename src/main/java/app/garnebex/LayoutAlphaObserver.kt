/*
 * Applies each layoutAlpha value directly as the switcher's alpha, without the switcherShown check
 * that setSwitcherAlpha makes.
 */
package app.garnebex

import androidx.lifecycle.Observer

class LayoutAlphaObserver (val fragment: GarneBexFragment) : Observer<Float> {
    override fun onChanged(value: Float) {
        fragment.channelSwitcher.alpha = value
    }
}
