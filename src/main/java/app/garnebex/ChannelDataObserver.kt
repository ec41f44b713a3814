/*
 * Pushes each SwitchData emitted by the tab view model's switchData into the fragment's channel
 * switcher, unchanged.
 */
package app.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer

class ChannelDataObserver(val fragment: GarneBexFragment) : Observer<ChannelSwitcherContainer.SwitchData> {
    override fun onChanged(data: ChannelSwitcherContainer.SwitchData) {
        fragment.channelSwitcher.setSwitchData(data)
    }
}
