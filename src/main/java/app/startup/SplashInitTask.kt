package app.startup

import androidx.fragment.app.FragmentActivity
import app.api.SplashApi
import app.account.BaseApi
import app.media.DisplayUtils
import app.splash2.SplashManager
import app.task.ContextTask
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplashInitTask : ContextTask<FragmentActivity> {
    override fun execute(context: FragmentActivity) {
        // Cleans up the splash files no longer listed, then requests the splash with a loader
        // that fetches the startup config.
        SplashManager.cleanupAssets(context)
        SplashManager.requestSplash(context) { success ->
            BaseApi.requestApi(null, {
                val topBarHeight = DisplayUtils.getStatusBarHeight(context)
                val navigationBarHeight = DisplayUtils.getNavBarHeight(context)
                SplashApi.getApi()
                    .getOpenScreenList(navigationBarHeight, topBarHeight)
            }, context, MainScope(), success = { result ->
                withContext(Dispatchers.IO) {
                    // Only a non-null result.body() reaches success. Otherwise the callback is never
                    // invoked.
                    result.body()?.let { success(it) }
                }
            })
        }

    }
}
