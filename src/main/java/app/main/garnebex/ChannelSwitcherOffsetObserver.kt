package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.main.GarneBexFragment

internal class ChannelSwitcherOffsetObserver(fragment: GarneBexFragment) : Observer<Float> {
    private val fragment: GarneBexFragment? = fragment

    override fun onChanged(f: Float) {
        // Each offset is forwarded unchanged; the switcher must already exist.
        fragment!!.getChannelSwitcher()!!.updateOffset(f)
    }
}
