/*
 * Updates one tab's badge in the profile top navigation with each emitted count, using the tab's
 * tabId and title and the fragment's view.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment

class TabBadgeObserver<T>(
    private val tab: MainContainerTab,
    private val profileFragment: ProfileFragment
) : Observer<Int> {
    /**
     * Emissions must be non-null and come while the fragment has a view; otherwise integer!! or
     * requireView() throws.
     */
    override fun onChanged(integer: Int?) {
        profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).updateBadge(
            tab.tabId,
            tab.title,
            integer!!.toString()
        )
    }
}
