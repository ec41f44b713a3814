/*
 * Observer that puts the ranking tabs into the pager. The first list creates the pager adapter,
 * and later lists replace the tabs of the existing adapter. The top tab bar is bound to the pager
 * again on every change.
 */
package app.common.core.page.rank.author

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import app.rank.author.AuthorRankPagerAdapter
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.TopNavigation
import com.zensarel.hlg.ui.rank.author.AuthorRankingActivity

/** The ranking's tabs: the pager gets one list page a tab (same order as the tab bar). */
class FeedObserver(private val activity: AuthorRankingActivity) : Observer<List<MainContainerTab>?> {
    override fun onChanged(value: List<MainContainerTab>?) {
        val pager = activity.findViewById<FixedViewPager>(ViewIds.authorRankFeedLayout)
        // An adapter of another type, or none, leads to a new adapter. A null tab list becomes an
        // empty one.
        val adapter = pager.adapter as? AuthorRankPagerAdapter
        if (adapter == null) {
            pager.adapter = AuthorRankPagerAdapter(value.orEmpty(), activity.supportFragmentManager)
        } else {
            adapter.setTabs(value.orEmpty())
        }
        activity.findViewById<TopNavigation>(ViewIds.authorRankTopTabLayout).setBindViewPager2(pager)
    }
}
