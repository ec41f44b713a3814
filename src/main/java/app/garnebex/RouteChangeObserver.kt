/*
 * Brings the main screen in line with a new route string. It fires a message event, allows pager
 * swiping only on the feed route, selects the matching pager page and bottom tab, and sets the
 * bottom bar alpha. On the profile route without login, it also watches login info so the new-user
 * guide is shown once, guarded by a stored flag.
 */
package app.garnebex

import androidx.lifecycle.Observer
import android.view.View
import com.zensarel.hlg.ui.main.MainFragment
import app.R
import app.base.event.EventBus
import app.base.LocalStore
import app.media.DisplayUtils
import com.zensarel.hlg.base.UserManager
import com.zensarel.hlg.model.main.MainContainerTab
import com.zensarel.hlg.ui.components.mainPager.FixedViewPager
import com.zensarel.hlg.ui.components.navigation.bottom.BottomGuideBar
import com.zensarel.hlg.ui.guide.BelreTroActivity

/**
 * 路由变化观察者
 */
class RouteChangeObserver(
    private val fragment: MainFragment,
    private val tabs: List<MainContainerTab>
) : Observer<String> {

    override fun onChanged(currentRoute: String) {
        // 进入消息页时发送事件
        if (currentRoute == "/app/main/content/message") {
            EventBus.MainEvents.messageBarLiveData.value = Any()
        }
        
        // 更新ViewPager滑动状态
        (fragment.requireView().findViewById<View>(R.id.mainTabPager) as FixedViewPager).setPagingEnabled(currentRoute == "/app/main/content/feed")
        
        // 处理我的页面的登录状态
        if (currentRoute == "/app/main/content/profile/me" && !UserManager.isLoggedIn()) {
            // A new observer is added on each such route change while logged out, and each one is
            // tied to the view lifecycle.
            UserManager.loginInfoLiveData.observe(fragment.viewLifecycleOwner) { loginStatus ->
                if (loginStatus?.isLogined == true
                    && UserManager.isNewUser
                    && !LocalStore.prefs().getBoolean("newGuideStatus", false)
                ) {
                    // The flag is written after showing, so later logins skip the guide.
                    BelreTroActivity.show()
                    // 保存新用户引导状态
                    LocalStore.prefs().putBoolean("newGuideStatus", true)
                }
            }
        }
        
        // 设置当前Tab
        (fragment.requireView().findViewById<View>(R.id.mainTabPager) as FixedViewPager).setCurrentItem(tabs.indexOfFirst { it.path == currentRoute }, false)
        (fragment.requireView().findViewById<View>(R.id.bottomBar) as BottomGuideBar).selectTab(currentRoute, true)
        
        // 设置底部栏背景透明度
        if (currentRoute == "/app/main/content/feed" && fragment.feedViewModel.mainTab.value?.id == "4") {
            // Only tab id "4" on the feed route gets alpha 0 by day and 1 at night; every other
            // case gets 1.
            val nightMode = DisplayUtils.isNightMode((fragment.requireView().findViewById<View>(R.id.bottomBar) as BottomGuideBar).context)
            (fragment.requireView().findViewById<View>(R.id.bottomBar) as BottomGuideBar).setBgAlpha(if (nightMode) 1f else 0f)
        } else {
            (fragment.requireView().findViewById<View>(R.id.bottomBar) as BottomGuideBar).setBgAlpha(1f)
        }
    }
}
