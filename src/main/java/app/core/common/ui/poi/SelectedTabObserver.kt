package app.core.common.ui.poi

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.poi.PoiActivity

/** Moves the pages, and with them the tab bar, to the selected tab's route. */
class SelectedTabObserver(private val activity: PoiActivity) : Observer<String> {
    override fun onChanged(path: String) {
        val index = activity.viewModel.tabs.indexOfFirst { it.path == path }
        if (index < 0) return
        val pager = activity.findViewById<FixedViewPager>(ViewIds.locationFeedLayout)
        if (pager.currentItem != index) pager.currentItem = index
    }
}
