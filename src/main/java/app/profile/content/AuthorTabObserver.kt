/*
 * Rebuilds the profile top tab strip each time an Author is emitted, labels the published and
 * collected tabs with the author's counts, and then picks the first selected tab. It reaches the
 * fragment, its view model and the tab view through the TabLayoutChangeListener that created it,
 * which also supplies the equal width given to each tab.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import app.flutter.channel.ViewIds

class AuthorTabObserver(private val tabWidth: Int, private val layoutListener: TabLayoutChangeListener) : Observer<Author> {
    override fun onChanged(value: Author) {
        val publishNum = value.publishNum.toString()
        val collectNum = value.collectNum.toString()
        // Clearing first stops repeated emissions from stacking duplicate tabs.
        layoutListener.fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).removeAllViews()
        for (item in layoutListener.fragment.viewModel.tabs) {
            val tabNum = when (item.path) {
                "/app/main/content/profile/published" -> publishNum
                "/app/main/content/profile/collected" -> collectNum
                else -> ""
            }
            layoutListener.fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).addFeedTab(item, tabNum, tabWidth) {
                layoutListener.fragment.viewModel.selectedTab.value = item.path
            }
        }
        // The collected tab opens only when nothing is published but something is collected, for
        // example 0 and 3. A count of 0 and 0 falls through to tabs[0], which throws if the tab
        // list is empty.
        if (value.publishNum == 0 && value.collectNum != 0) {
            layoutListener.fragment.viewModel.tabs.firstOrNull { it.path == "/app/main/content/profile/collected" }?.let {
                layoutListener.fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).selectTab(
                    it.tabId,
                    false
                )
            }
        } else {
            layoutListener.fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).selectTab(
                layoutListener.fragment.viewModel.tabs[0].tabId,
                false
            )
        }
    }
}
