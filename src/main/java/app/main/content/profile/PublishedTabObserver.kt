/*
 * Writes each emitted published count as the badge text of its tab in the profile top navigation,
 * looked up by the tab's id and title.
 */
package app.main.content.profile

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class PublishedTabObserver<T>(
    private val tab: MainContainerTab,
    private val owner: ProfileTabsLayoutListener
) : Observer<Int> {
    /**
     * integer!! throws on a null emission, so only non-null counts may be posted to this observer.
     */
    override fun onChanged(integer: Int?) {
        owner.profileFragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout)
            .updateBadge(tab.id, tab.title, integer!!.toString())
    }
}
