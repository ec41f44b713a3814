/*
 * A function bound to one tab that writes that tab's path into the activity view model's selected
 * tab each time it is called.
 */
package app.poi.ui

import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.poi.PoiActivity

/**
 * Tab选择操作
 */
class TabSelectAction(
    private val tab: MainContainerTab,
    private val activity: PoiActivity
) : () -> Unit {
    override fun invoke() {
        activity.viewModel.selectedTab.value = tab.path
    }

}
