/*
 * Refreshes the drawer on every emission; the Boolean itself, even null, is never read.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import com.zensarel.hlg.ui.components.garnebex.GarneBexDrawerLayout

internal class DrawerRefreshObserver(
    private val drawerLayout: GarneBexDrawerLayout
) : Observer<Boolean?> {
    override fun onChanged(value: Boolean?) { drawerLayout.refresh() }
}
