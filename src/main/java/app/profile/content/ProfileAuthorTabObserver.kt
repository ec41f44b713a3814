/*
 * Rebuilds the profile top tab strip from an emitted Author, using the ProfileFragment it holds
 * directly. Tabs are cleared and re-added in view-model order. The published and collected tabs
 * show the author's counts as text, and the others show none. Tapping a tab writes its path to
 * viewModel.selectedTab.
 */
package app.profile.content

import androidx.lifecycle.Observer
import com.zensarel.hlg.model.main.feed.Author
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.main.content.profile.ProfileFragment
import app.flutter.channel.ViewIds

class ProfileAuthorTabObserver(private val tabWidth: Int, private val fragment: ProfileFragment) : Observer<Author> {
    override fun onChanged(value: Author) {
        val publishNum = value.publishNum.toString()
        val collectNum = value.collectNum.toString()
        fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).removeAllViews()
        for (item in fragment.viewModel.tabs) {
            val tabNum = when (item.path) {
                "/app/main/content/profile/published" -> publishNum
                "/app/main/content/profile/collected" -> collectNum
                else -> ""
            }
            fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).addFeedTab(item, tabNum, tabWidth) {
                fragment.viewModel.selectedTab.value = item.path
            }
        }
        // With 0 published and a non-zero collected count, the collected tab is selected if it
        // exists. Otherwise tabs[0] is selected, so the tab list must not be empty.
        if (value.publishNum == 0 && value.collectNum != 0) {
            fragment.viewModel.tabs.firstOrNull { it.path == "/app/main/content/profile/collected" }?.let {
                fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).selectTab(
                    it.tabId,
                    false
                )
            }
        } else {
            fragment.requireView().findViewById<TopNavigation>(ViewIds.profileTopTabLayout).selectTab(
                fragment.viewModel.tabs[0].tabId,
                false
            )
        }
    }
}
