/*
 * Removes the channel guide when a swipe event emits true; false is ignored.
 */
package app.detail.guide

import androidx.lifecycle.Observer

class ChannelGuideVisibilityObserver(private val holder: ChannelGuideHolder) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        if (it) {
            holder.removeGuideView()
        }
    }
}
