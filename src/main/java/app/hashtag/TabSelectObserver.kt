package app.hashtag

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.hashtag.HashTagActivity

/**
 * 选中的标签页观察者
 */
class TabSelectObserver(private val activity: HashTagActivity) : Observer<String?> {
    override fun onChanged(tabId: String?) {
        // Unknown or null ids and a missing tab layout are both skipped
        // silently.
        activity.viewModel.tabs.find { it.id == tabId }?.let {
            (activity.`_$_findCachedViewById`(ViewIds.groupTopTabLayout) as TopNavigation?)?.selectTab(it.tabId)
        }
    }
}
