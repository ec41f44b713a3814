/*
 * Any click on the channel switcher publishes true to the tab view model's channelListOpen.
 */
package app.garnebex

import android.view.View

class ChannelSwitchListener(val fragment: GarneBexFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.tabViewModel.channelListOpen.value = true
    }
}
