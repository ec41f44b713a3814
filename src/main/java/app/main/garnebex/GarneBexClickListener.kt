package app.main.garnebex

import android.view.View
import app.garnebex.GarneBexFragment

/**
 * Opens the channel list on any click by setting the tab view model's channelListOpen to true,
 * whichever view fired.
 */
internal class GarneBexClickListener(fragment: GarneBexFragment) : View.OnClickListener {
    private val fragment: GarneBexFragment? = fragment

    override fun onClick(v: View?) {
        fragment!!.tabViewModel.channelListOpen.setValue(true)
    }
}
