/*
 * Index 0 maps to the published path, and any other value, null included, maps to the collected
 * path. The observer finds that tab in the view model. When the tab's tabId is non-empty and the
 * fragment has a view, it turns on that tab's red dot in the top tab layout.
 */
package app.profile.content

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class TabSelectObserver(private val fragment: ProfileFragment) : Observer<Int> {
    override fun onChanged(tabIndex: Int?) {
        val contentTag = if (tabIndex == 0) "/app/main/content/profile/published" else "/app/main/content/profile/collected"
        fragment.viewModel.tabs.find { it.path == contentTag }?.let {
            it.tabId.takeIf { id -> id.isNotEmpty() }?.let { redDotId ->
                fragment.view?.findViewById<TopNavigation?>(ViewIds.profileTopTabLayout)
                    ?.setRedDotVisible(redDotId, true)
            }
        }
    }

}
