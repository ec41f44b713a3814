/*
 * Maps bottom-tab route strings to refresh flags on the owning MainFragment's view models by
 * setting the matching LiveData to true. The feed and follow routes share feedRefresh, and the two
 * explore routes share exploreRefresh. The profile route sets navViewModel.refreshing.
 */
package app.main.garnebex

import com.zensarel.hlg.ui.main.MainFragment

/**
 * 处理底部tab切换的事件Handler
 */
class TabRouteHandler(
    val fragment: com.zensarel.hlg.ui.main.MainFragment,
) : (String) -> Unit {

    override fun invoke(tabRoute: String) {
        // Routes must match exactly; any other string, such as one with a trailing slash, is
        // ignored. Each assignment sets MutableLiveData.value, so this must run on the main
        // thread.
        when (tabRoute) {
            "/app/main/content/feed" -> {
                // 1、主页刷新
                fragment.mainViewModel.feedRefresh.value = true
            }
            "/app/main/content/feed/follow" -> {
                // 2、底部tab切换到关注
                fragment.mainViewModel.feedRefresh.value = true

            }
            "/app/main/content/profile/me" -> {
                // 3、底部tab切换到我的
                fragment.navViewModel.refreshing.value = true
            }
            "/app/main/content/explore", "/app/main/content/lite_explore" -> {
                // 4、底部tab切换到热门推荐
                fragment.mainViewModel.exploreRefresh.value = true
            }
        }
    }
}
