/*
 * Maps each dragging emission onto the switcher: true starts a drag, false ends it.
 */
package app.garnebex

import androidx.lifecycle.Observer

class SwitchStateObserver (val fragment: GarneBexFragment) : Observer<Boolean> {
    override fun onChanged(dragging: Boolean) {
        if (dragging) {
            fragment.channelSwitcher.startDragging()
        } else {
            fragment.channelSwitcher.endDragging()
        }
    }
}
