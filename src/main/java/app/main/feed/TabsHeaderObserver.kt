/*
 * Rebuilds the top tab strip on each delivered tab list. A single tab disables paging and shows
 * the lite logo instead of the strip. Otherwise, paging is enabled and each tab is added with
 * callbacks that act only when their tab is the pager's current page. Afterwards it may request
 * the follow red dot, and it re-initialises the publish button.
 */
package app.main.feed

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import app.flutter.channel.ViewIds
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.feed.FeedTabResp
import com.zensarel.hlg.ui.components.navigation.TopNavigation

class TabsHeaderObserver(private val fragment: FeedFragment) : Observer<FeedTabResp> {
    override fun onChanged(value: FeedTabResp) {
        // Clearing first keeps repeated deliveries from stacking duplicate tabs.
        fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout)
            .removeAllViews()
        // An empty list falls into the else branch: paging is enabled and the strip shown, but no
        // tabs are added.
        if (value.tabs.size == 1) {
            fragment.requireView()
                .findViewById<com.zensarel.hlg.ui.components.mainPager.FixedViewPager>(
                    ViewIds.feedLayout)
                .setPagingEnabled(false)
            fragment.requireView().findViewById<AppCompatImageView>(ViewIds.liteLogo)
                .visibility = View.VISIBLE
            fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout)
                .visibility = View.GONE
        } else {
            fragment.requireView()
                .findViewById<com.zensarel.hlg.ui.components.mainPager.FixedViewPager>(
                    ViewIds.feedLayout)
                .setPagingEnabled(true)
            fragment.requireView().findViewById<AppCompatImageView>(ViewIds.liteLogo)
                .visibility = View.GONE
            fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout)
                .visibility = View.VISIBLE
            for (i in value.tabs.indices) {
                val tab = value.tabs[i]
                fragment.requireView().findViewById<TopNavigation>(ViewIds.topTabLayout)
                    .addTab(
                        tab,
                        {
                            // Each loop pass captures its own i, which is compared against
                            // currentItem read at call time. The first callback sets resetScroll
                            // and returns true when i is the current page, and returns false
                            // otherwise.
                            if (i ==
                                fragment.requireView()
                                    .findViewById<
                                        com.zensarel.hlg.ui.components.mainPager
                                            .FixedViewPager>(
                                        ViewIds
                                            .feedLayout)
                                    .currentItem) {
                                fragment.homeViewModel.resetScroll.value = true
                                true
                            } else {
                                false
                            }
                        },
                        {
                            // The second callback posts a new Any to refreshTab, again only when i
                            // is the current page.
                            if (i ==
                                fragment.requireView()
                                    .findViewById<
                                        com.zensarel.hlg.ui.components.mainPager
                                            .FixedViewPager>(
                                        ViewIds
                                            .feedLayout)
                                    .currentItem) {
                                fragment
                                    .homeViewModel
                                    .refreshTab.value = Any()
                            }
                        },
                    )
            }
        }
        // This runs after both branches, so a single-tab list holding a type-2 tab still requests
        // the red dot for a logged-in user.
        if (value.tabs.any { it.type == 2 } && UserManager.isLogin()) {
            fragment.viewModel.getFollowRedDotShow()
        }
        // Runs on every delivery, including the single-tab and empty cases.
        fragment.initPublishButton()
    }
}
