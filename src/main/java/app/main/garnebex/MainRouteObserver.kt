/*
 * Reacts to each main route change by syncing the main fragment's UI: it signals the last-message
 * holder, enables pager swiping only on the feed, moves the main tab pager to the route's tab
 * index, selects the bottom bar tab and sets the bar's background alpha. Each view is looked up
 * again through requireView on every change, so the observer must only fire while the fragment has
 * a view.
 */
package app.main.garnebex

import androidx.lifecycle.Observer
import app.media.DisplayUtils
import app.base.PushManager
import app.flutter.channel.ViewIds
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar
import com.zensarel.hlg.ui.main.MainFragment

internal class MainRouteObserver(
    private val mainFragment: MainFragment,
    private val tabs: List<MainContainerTab>
) : Observer<String> {

    override fun onChanged(route: String) {
        // 切换到消息Tab时发出通知
        if (route == "/app/main/content/message") {
            PushManager.getLastMsgIn().value = Any()
        }

        // 只有Feed页允许ViewPager滑动
        val isViewPagerScrollable = route == "/app/main/content/feed"
        mainFragment.requireView().findViewById<FixedViewPager>(ViewIds.mainTabPager).setPagingEnabled(isViewPagerScrollable)

        // 设置当前页
        var index = -1
        // Finds the first tab whose path equals the route; the tab list order must match the
        // pager's page order for the index to point at the right page.
        for (i in tabs.indices) {
            if (tabs[i].path == route) {
                index = i
                break
            }
        }
        mainFragment.requireView().findViewById<FixedViewPager>(ViewIds.mainTabPager).setCurrentItem(index, false)

        // 更新底部Tab选中状态
        mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar).selectTab(route, true)

        // Feed页当前Tab的id为4时，按底部栏所在界面的显示模式决定背景是否透明
        if (route == "/app/main/content/feed") {
            // The background is transparent (alpha 0) only on the feed with selected tab id "4"
            // when isSysStatusBarLight is false; every other case, including a null mainTab, gets
            // alpha 1.
            val selectedTab = mainFragment.feedViewModel.mainTab.value
            if (selectedTab != null && selectedTab.id == "4") {
                val context = mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar).context
                if (DisplayUtils.isSysStatusBarLight(context)) {
                    mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar)
                        .setBgAlpha(1f)
                } else {
                    mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar)
                        .setBgAlpha(0f)
                }
            }else {
                mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar)
                    .setBgAlpha(1f)
            }
        }else {
            mainFragment.requireView().findViewById<BottomGuideBar>(ViewIds.bottomBar)
                .setBgAlpha(1f)
        }
    }
}
