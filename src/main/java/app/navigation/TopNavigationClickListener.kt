/*
 * A click hands this listener's fixed tab and callback to navigation.selectMainTab, whichever view
 * was clicked.
 */
package app.navigation

import android.view.View
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class TopNavigationClickListener(
    private val navigation: TopNavigation,
    private val tab: MainContainerTab,
    private val callback: Function0<Unit>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        navigation.selectMainTab(tab, callback)
    }
}
