package app.main.garnebex

import android.view.View
import com.zensarel.hlg.ui.main.GarneBexFragment

internal class GarneBexClickListener(fragment: GarneBexFragment) : View.OnClickListener {
    private val fragment: GarneBexFragment? = fragment

    override fun onClick(v: View?) {
        // Any click, from whatever view, requests the switcher; it never hides it.
        fragment!!.channelViewModel!!.showChannelSwitcher().setValue(true)
    }
}
