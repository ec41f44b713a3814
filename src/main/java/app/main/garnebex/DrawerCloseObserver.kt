/*
 * Closes the drawer on every emission and never reads the value, so null triggers it too.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.garnebex.GarneBexDrawerLayout

internal class DrawerCloseObserver(
    private val drawerLayout: GarneBexDrawerLayout
) : Observer<Int?> {
    override fun onChanged(value: Int?) { drawerLayout.closeDrawer() }
}
