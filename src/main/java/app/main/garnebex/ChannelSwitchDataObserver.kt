/*
 * Forwards each SwitchData value emitted by the observed LiveData, including null, unchanged to
 * the fragment's channelSwitcher through setSwitchData, with no filtering.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.feed.ChannelSwitcherContainer.SwitchData
import app.garnebex.GarneBexFragment

internal class ChannelSwitchDataObserver(fragment: GarneBexFragment) :
    Observer<SwitchData?> {
    private val fragment: GarneBexFragment? = fragment

    override fun onChanged(data: SwitchData?) {
        fragment!!.channelSwitcher.setSwitchData(data)
    }
}
