package app.startup

import androidx.fragment.app.FragmentActivity
import app.account.AccountRepository
import app.account.BaseApi
import app.media.DisplayUtils
import app.splash2.SplashManager
import app.task.ContextTask
import kotlinx.coroutines.MainScope
import j.b.ba
import kotlinx.coroutines.withContext

class SplashInitTask : ContextTask<FragmentActivity> {
    override fun execute(context: FragmentActivity) {
        // Requests the splash twice: first plain, then with a loader that fetches the startup
        // config.
        SplashManager.requestSplash(context)
        SplashManager.requestSplash(context) { success ->
            BaseApi.requestApi(null, {
                val topBarHeight = DisplayUtils.getStatusBarHeight(context)
                val navigationBarHeight = DisplayUtils.getNavBarHeight(context)
                AccountRepository.getInstance()
                    .fetchStartupConfig(navigationBarHeight, topBarHeight)
            }, context, MainScope()) { result ->
                withContext(ba.b()) {
                    // Only a non-null result.body() reaches success. Otherwise the callback is never
                    // invoked.
                    result.body()?.let { success(it) }
                }
            }
        }

    }
}
