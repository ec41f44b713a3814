/*
 * Installs a fresh TabPagerAdapter on the feed pager for each delivered tab list, built on the
 * child fragment manager. It then selects defaultTabId in the strip and sets mainTab to the tab
 * whose key equals selectedKey, or to null if none matches.
 */
package app.main.feed

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.FeedTabResp
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class TabsObserver(private val fragment: FeedFragment) : Observer<FeedTabResp> {
    override fun onChanged(value: FeedTabResp) {
        val headers = value.tabs
        val adapter =
            TabPagerAdapter(
                headers,
                fragment.childFragmentManager,
                fragment.requireContext()
            )
        fragment.requireView()
            .findViewById<com.zensarel.hlg.ui.components.mainPager.FixedViewPager>(
                ViewIds.feedLayout)
            .adapter = adapter
        fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout)
            .selectTab(value.defaultTabId, false)
        fragment.viewModel.mainTab.value =
            value.tabs.find { it.key == value.selectedKey }
    }
}
