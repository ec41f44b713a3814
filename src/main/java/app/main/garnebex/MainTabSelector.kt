/*
 * Handles a bottom tab tap: tapping the current tab sends a re-tap event to that page, the message
 * tab goes through a login check first, and any other tab is switched to with a resume signal.
 */
package app.main.garnebex

import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.ui.main.MainFragment

internal class MainTabSelector(
    val mainFragment: MainFragment
) : (String) -> Unit {
    override fun invoke(tabRoute: String) {
        // 获取当前显示的Tab路由
        val currentRoute = mainFragment.mainViewModel.routeLiveData.value

        // 若已在该Tab，则通知对应页面
        if (currentRoute == tabRoute) {
            // Re-tapping a route not listed here does nothing.
            when (tabRoute) {
                "/app/main/content/explore", "/app/main/content/lite_explore" -> {
                    mainFragment.mainViewModel.scrollToTop.value = Any()
                }
                "/app/main/content/feed", "/app/main/content/feed/follow" -> {
                    mainFragment.mainViewModel.refreshTab.value = Any()
                }
                "/app/main/content/profile/me" -> {
                    mainFragment.navViewModel.event.value = Any()
                }
            }
        }
        // 消息的Tab需要登录
        else if (tabRoute == "/app/main/content/message") {
            if (UserManager.isLoggedIn()) {
                mainFragment.mainViewModel.switchTab(tabRoute)
                mainFragment.mainViewModel.resumeSignal.value = true
            } else {
                // When not logged in, the switch is deferred to TabLoginCallback, which repeats
                // the switch and resume signal only if login succeeds.
                UserManager.checkLogin(TabLoginCallback(this, tabRoute))
            }
        } else {
            mainFragment.mainViewModel.switchTab(tabRoute)
            mainFragment.mainViewModel.resumeSignal.value = true
        }
    }
}
