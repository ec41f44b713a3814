/*
 * Copies every emitted alpha straight onto the fragment's channel switcher.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import app.garnebex.GarneBexFragment

internal class GarneBexAlphaObserver(
    private val fragment: GarneBexFragment
) : Observer<Float> {
    override fun onChanged(value: Float) { fragment.channelSwitcher.alpha = value }
}
