/*
 * When a tab response arrives, it adds each tab to the top navigation, binds that navigation to
 * the view pager, installs a pager adapter over the same tab list and then selects the default
 * tab.
 */
package app.discovery.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.FeedTabResp
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.discovery.DiscoveryFragment

class FeedTabsObserver(
    private val fragment: DiscoveryFragment
) : Observer<FeedTabResp> {
    /**
     * Views come from the fragment's cached lookup, so this must run while the fragment's view
     * exists; selecting the default tab comes last, after the pager already has its adapter.
     */
    override fun onChanged(t: FeedTabResp) {
        val topNavigation = fragment.`_$_findCachedViewById`(ViewIds.topLayout) as TopNavigation
        t.tabs.forEach(topNavigation::addTab)
        (fragment.`_$_findCachedViewById`(ViewIds.topLayout) as TopNavigation)
            .setBindViewPager2(fragment.`_$_findCachedViewById`(ViewIds.viewPager) as FixedViewPager)
        (fragment.`_$_findCachedViewById`(ViewIds.viewPager) as FixedViewPager).adapter =
            HashTagPagerAdapter(
                fragment.requireContext(),
                t.tabs,
                fragment.childFragmentManager
            )
        (fragment.`_$_findCachedViewById`(ViewIds.topLayout) as TopNavigation)
            .selectTab(t.defaultTabId, false)
    }
}
