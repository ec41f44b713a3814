/*
 * Shows one tab's feed list inside the recommend screen, configured by router arguments. onCreate
 * points the inherited view model at this tab and installs the request lambda and item callback
 * that the base list fragment uses. When the tab is type 1 and fine location is denied, onResume
 * asks for the permission at most once per three-day window. LoginGuard is attached in onResume
 * and detached in onStop, pairing the two around the visible period.
 */
package com.zensarel.hlg.ui.main.content.feed.recommend

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.model.main.MainContainerTab
import app.account.TvHomeRepository
import app.base.FeedActions
import app.hlg.core.base.LoginGuard
import app.base.LocalStore
import app.feed.report.FeedReporter
import app.event.EventTracker
import com.zensarel.hlg.ui.main.content.feed.common.FeedListFragment
import e.F.permission.PermissionHelper
import location.gps.GpsInfo

@Route(path = "/app/main/content/feed/recommend/tab")
class RecommendTabFragment : FeedListFragment() {

    @Autowired(name = "main_container_tab")
    @JvmField
    var mainContainerTab: MainContainerTab? = null

    @Autowired(name = "top_padding")
    @JvmField
    var topPadding: Int = 0

    /**
     * Zero keeps the base fragment's padding, -1 removes padding, and any other value is used as
     * is; for example, 48 gives 48.
     */
    override val contentPadding: Int get() {
        return when (topPadding) {
            0 -> super.contentPadding
            -1 -> 0
            else -> topPadding
        }
    }

    override fun getPagePath(): String {
            if (mainContainerTab?.type == 1) {
                return "/app/main/content/feed/recommend/tab/fresh"
            }
            return "/app/main/content/feed/recommend/tab/recommend"
        }

    val isHeaderHidden: Boolean
        get() {
            if (mainContainerTab?.type == 1) {
                val hasPermission =
                    PermissionHelper.checkPermissionGranted(
                        MainAppLike.getAppContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                // True only for type 1 tabs while fine location is denied, so other tabs never
                // trigger the permission prompt.
                return hasPermission == PackageManager.PERMISSION_DENIED
            }
            return false
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // With no tab passed in, the class id falls back to "0".
        viewModel.classId = mainContainerTab?.code ?: "0"
        viewModel.className = mainContainerTab?.extra
        // The lambda receives a nullable map of request options; a missing request_type becomes 3
        // and a missing request_scene becomes 0.
        viewModel.feedRequester = {
            TvHomeRepository.getInstance()
                .fetchFeed(
                    appService = viewModel.lastFeedId,
                    tabCode = mainContainerTab?.code ?: "",
                    reqType = it?.get("request_type")?.toInt() ?: 3,
                    scene = it?.get("request_scene")?.toInt() ?: 0,
                    isWarmup = false,
                    requestId = viewModel.requestId.value ?: ""
                )
        }
        feedCallback = { feed, isLike ->
            val source = viewModel.scene.value ?: 1
            FeedActions.onItemAction(
                viewModel,
                feed,
                isLike,
                pagePath = getPagePath(),
                source = source
            )
        }
    }

    override fun onResume() {
        super.onResume()
        LoginGuard.attach(requireContext())
        if (isHeaderHidden) {
            val enterTime = LocalStore.store().getLong("enter_time", 0L)
            val now = System.currentTimeMillis()
            // 259200000 毫秒即三天
            if (enterTime == 0L || (now - enterTime > 259200000)) {
                // The time is saved before the request, so the window restarts even if the user
                // ignores the prompt.
                LocalStore.store().putLong("enter_time", now)
                GpsInfo.requestFineLocationPermission(
                    requireContext(),
                    parentFragmentManager,
                    { _, _ ->

                    }
                )
            }
        }
        mainContainerTab?.let {
            // A tab without a key keeps the current enter source.
            FeedReporter.enterSource = it.key ?: FeedReporter.enterSource
        }
        EventTracker.trackPage(mainContainerTab?.key ?: "", mainContainerTab?.title ?: "")
    }

    override fun onStop() {
        super.onStop()
        // This check pairs with the attach in onResume, so detach runs only when that attach took
        // effect.
        if (LoginGuard.isAttached()) {
            LoginGuard.detach(1)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
    }
}
