/*
 * When the observed feeds change, the detail header is rebound to the shared feed list. Then the
 * vertical detail pager and the header's own pager both move, without animation, to the shared
 * view model's current position. Null feeds are ignored.
 */
package app.detail.ui

import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.feed.Feed
import com.zensarel.hlg.ui.components.detail.viewpager2.NestedScrollViewPager2
import com.zensarel.hlg.ui.detail.DetailFragment
import com.zensarel.hlg.ui.detail.DetailHeaderView

class DetailHeaderObserver(private val fragment: DetailFragment) : Observer<List<Feed>> {

    override fun onChanged(feeds: List<Feed>?) {
        if (feeds != null) {
            val headerView =
                fragment.requireView().findViewById<DetailHeaderView>(ViewIds.detailHeader)
            headerView.bindFeeds(fragment.sharedViewModel.feedList, fragment)
            // Both jumps need a non-empty argument list and a header adapter that already has
            // items. For example, if the adapter is empty, neither setCurrentItem call runs.
            if (feeds.size > 0 && (headerView.viewPager.adapter?.itemCount ?: 0) > 0) {
                fragment.requireView().findViewById<NestedScrollViewPager2>(ViewIds.detailVerticalPager).setCurrentItem(
                    fragment.sharedViewModel.currentPosition(), false)
                headerView.viewPager.setCurrentItem(fragment.sharedViewModel.currentPosition(),false)
            }
        }
    }
}
