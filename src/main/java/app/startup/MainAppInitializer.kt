/*
 * Runs as an Application startup task: it prepares Bootstrap, then starts the switch config with
 * the current user id at low priority, and finally begins watching login info.
 */
package app.startup

import android.app.Application
import com.kwai.sdk.switchconfig.ConfigPriority
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager
import app.task.ContextTask
import sdk.startup.core.util.Bootstrap

class MainAppInitializer : ContextTask<Application> {
    val noUserId = "-1"
    override fun execute(context: Application) {
        Bootstrap.prepare()
        MainAppLike.Companion.switchConfig().onCreate(
            context,
            UserManager.userId,
            MmkvPreferencesProvider,
            ConfigPriority.LOW
        )
        // observeForever takes no lifecycle owner, so this observer stays registered until it is
        // removed explicitly.
        UserManager.loginInfoLiveData.observeForever(
            LoginStateObserver<Any>(this)
        )
    }
}
