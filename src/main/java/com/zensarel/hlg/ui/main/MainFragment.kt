/*
 * Hosts a pager of main tabs and a bottom bar. It builds four routes, or five with an extra follow
 * tab when AppConfig.AppEnv.isCnTest is set, and hands that list to both the pager adapter and a
 * route observer. LiveData from PushManager and from the activity-scoped MainCommonViewModel goes
 * to observer objects built with this fragment. Bottom bar taps go to handler objects built the
 * same way. onViewCreated registers every observer before onResume first sets resumeSignal, and
 * the companion's extension getters expose the three view models to any code holding a
 * MainFragment.
 */
package com.zensarel.hlg.ui.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.flutter.channel.ViewIds
import app.media.AppConfig
import app.base.PushManager
import app.ui.follow.adapter.MainTabPagerAdapter
import app.main.garnebex.BottomBarAlphaObserver
import app.main.garnebex.MainCommonViewModel
import app.garnebex.RouteChangeObserver
import app.main.garnebex.MainTabSelector
import app.main.garnebex.MessageBadgeObserver
import app.main.garnebex.MessageBarStateObserver
import app.main.garnebex.RouteNavigationObserver
import app.main.garnebex.TabRouteHandler
import app.main.feed.FeedViewModel
import app.profile.content.ProfileStateViewModel
import com.alibaba.android.arouter.facade.annotation.Route
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar

@Route(path = "/app/main/content")
class MainFragment : Fragment() {

    val feedViewModel by activityViewModels<FeedViewModel>()
    /**
     * Scoped to this fragment alone, unlike the two activity-scoped models beside it.
     */
    val navViewModel by viewModels<ProfileStateViewModel>()
    /**
     * Activity-scoped, so any other fragment of the same activity asking for MainCommonViewModel
     * gets this same instance.
     */
    val mainViewModel by activityViewModels<MainCommonViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(2131493067, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Setting true on every resume re-dispatches to the observer from observeLogin even when
        // the value is already true, because LiveData notifies on each setValue. That observer
        // already exists here, since onViewCreated runs before onResume.
        mainViewModel.resumeSignal.value = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabs()
        observeData()
        observeLogin()
    }

    private fun observeData() {
        PushManager.pushLiveData.observe(
            viewLifecycleOwner,
            MessageBadgeObserver(this)
        )
        PushManager.messageLiveData.observe(
            viewLifecycleOwner,
            MessageBarStateObserver(this)
        )
        mainViewModel.alphaLiveData.observe(viewLifecycleOwner, BottomBarAlphaObserver(this))
    }

    private fun observeLogin() {
        mainViewModel.resumeSignal.observe(viewLifecycleOwner, RouteNavigationObserver(this))
    }

    private fun setupTabs() {
        requireView().findViewById<FixedViewPager>(ViewIds.mainTabPager).setCanScrollHorizontally(false)
        val pager = requireView().findViewById<FixedViewPager>(ViewIds.mainTabPager)
        // With at most five tabs, the farthest gap between two positions is 4, so this limit
        // reaches every tab from any position.
        pager.offscreenPageLimit = 4
        val tabs = if (AppConfig.AppEnv.isCnTest) {
            mutableListOf(
                MainContainerTab("/app/main/content/feed"),
                MainContainerTab("/app/main/content/lite_explore"),
                MainContainerTab(
                    "/app/main/content/feed/follow",
                    getString(2131821138), rcmdType = "-4",
                    scene = 2,
                    postTag = "FOLLOW",
                    tagId = "2549832"
                ),
                MainContainerTab("/app/main/content/message"),
                MainContainerTab("/app/main/content/profile/me"),

                )
        } else {
            mutableListOf(
                MainContainerTab("/app/main/content/feed"),
                MainContainerTab("/app/main/content/explore"),
                MainContainerTab("/app/main/content/message"),
                MainContainerTab("/app/main/content/profile/me"),
            )
        }

        val fragmentManager = childFragmentManager
        // Pages become children of this fragment through childFragmentManager. The same tabs list
        // also goes to RouteChangeObserver, so both see one order of routes.
        val tabAdapter = MainTabPagerAdapter(tabs, fragmentManager, requireContext())
        val adapterPager = requireView().findViewById<FixedViewPager>(ViewIds.mainTabPager)
        adapterPager.adapter = tabAdapter
        mainViewModel.routeLiveData.observe(
            viewLifecycleOwner,
            RouteChangeObserver(this, tabs)
        )
        // Single and double taps on the bottom bar go to separate handlers, each holding this
        // fragment.
        requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar).tabClick = MainTabSelector(this)
        requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar).doubleClick = TabRouteHandler(this)
    }

    companion object {
        /**
         * Reading these triggers the lazy view model lookups, and the activity-scoped ones need
         * the fragment attached when first read.
         */
        fun MainFragment.getMainViewModel(): MainCommonViewModel {
            return this.mainViewModel
        }
        fun MainFragment.getFeedViewModel(): FeedViewModel {
            return this.feedViewModel
        }
        fun MainFragment.getNavViewModel(): ProfileStateViewModel {
            return this.navViewModel
        }
    }
}
