/*
 * Reacts only to drawer sliding; the opened, closed and state-change callbacks are empty.
 */
package app.main.garnebex

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import app.garnebex.GarneBexFragment

// Fades and slides the channel switcher out as the drawer opens.
internal class GarneBexDrawerListener(
    private val fragment: GarneBexFragment
) : DrawerLayout.DrawerListener {
    override fun onDrawerOpened(drawerView: View) {}
    override fun onDrawerClosed(drawerView: View) {}
    override fun onDrawerStateChanged(newState: Int) {}
    /**
     * The alpha is also published to homeViewModel.switcherAlpha; at slideOffset 0.25 the switcher
     * gets alpha 0.75 and shifts left by a quarter of its width.
     */
    override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
        fragment.channelSwitcher.apply { alpha = 1 - slideOffset; translationX = -slideOffset * width }
        fragment.homeViewModel.switcherAlpha.value = 1 - slideOffset
    }
}
