/*
 * Rebuilds the feed pager with a new TabPagerAdapter on each tab response. It then selects the
 * default tab in the top navigation and sets mainTab to the tab whose id matches defaultTabId, or
 * null if none matches.
 */
package app.feed.content

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.FeedTabResp
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import app.main.feed.FeedFragment
import app.main.feed.TabPagerAdapter

class FeedTabsObserver(private val fragment: FeedFragment) : Observer<FeedTabResp> {
    override fun onChanged(it: FeedTabResp) {
        val tabs = it.tabs
        val adapter = TabPagerAdapter(tabs, fragment.childFragmentManager, fragment.requireContext())
        fragment.requireView().findViewById<FixedViewPager>(ViewIds.feedLayout).adapter = adapter
        // 默认选中tab
        val defaultIndex = it.defaultTabId
        fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout).selectTab(defaultIndex, false)
        // 同步 selectedTab
        fragment.viewModel.mainTab.value = it.tabs.find { tab -> tab.id == defaultIndex }
    }
}
