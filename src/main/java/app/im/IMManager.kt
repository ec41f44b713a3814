/*
 * Wraps the process-wide IM SDK. init builds the SDK config from app settings and cache paths,
 * starts the SDK, and switches its foreground flag as the app goes to the background or returns.
 * It also forwards login changes through LoginObserver. The other methods reach the SDK through
 * kwaiIMManager or J_2: logout reports its result via ImLoginReporter, and loadConversations hands
 * its results to ConversationListCallback.
 */
package app.im

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.media.AppConfig
import com.zensarel.hlg.base.UserManager
import e.s.h.F
import e.s.h.J_2
import e.s.h.V
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.reporting.util.Logger

object IMManager {

    fun init(context: Application) {
        val downloadFilePath = File("/mnt/sdcard/hlg").absolutePath
        val logFilePath = context.externalCacheDir?.absolutePath + "/logger/im"
        val downloadImagePath = context.externalCacheDir?.absolutePath
        val configBuilder = F.a()
        configBuilder.a(0, 1, 2, 3, 4, 5, 6, 12, 10)
        configBuilder.a(AppConfig.AppEnv.imClientId(context))
        configBuilder.b(AppConfig.AppEnv.imAppId())
        configBuilder.d(logFilePath)
        // If external cache storage is unavailable, images go under the fixed sdcard path instead.
        configBuilder.c(
            downloadImagePath
                ?: downloadFilePath + File.separator + "kwaiimsdk/img"
        )
        configBuilder.b(
            AppConfig.AppEnv.imEnv()
        )
        configBuilder.a(
            0
        )
        configBuilder.a(DeviceNameSupplier(context))
        val sdkInitConfig = configBuilder.a()
        // 初始化sdk
        kwaiIMManager.a(context, sdkInitConfig)

        // ProcessLifecycleOwner fires ON_STOP when the whole app goes to the background and
        // ON_START when it returns, so the SDK receives false or true; each init call adds another
        // such observer.
        ProcessLifecycleOwner.get().lifecycle.addObserver(object :LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            private fun onBackground() {
                Logger.withTag("IMManager").d( "app onBackground")
                kwaiIMManager.a(false)
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            private fun onForeground() {
                Logger.withTag("IMManager").d( "app onForeground")
                kwaiIMManager.a(true)
            }
        })

        // observeForever keeps LoginObserver registered for the life of the process.
        UserManager.UserSessionHolder.loginInfoLiveData.observeForever(LoginObserver)
    }

    /**
     * Calls J_2.b() on every access, so nothing is cached here.
     */
    val kwaiIMManager
        get() = J_2.b()

    fun login(userId: String, token: String, sid: String, security: String, onKwaiConnectListener: V) {
        Logger.withTag("IMManager").d("IM login...userId:$userId")
        J_2.a(token, sid, security, onKwaiConnectListener)
    }

    fun logout() {
        // Runs on the IO dispatcher in GlobalScope, so logout returns at once and the work is not
        // tied to any caller's lifetime.
        GlobalScope.launch(Dispatchers.IO) {
            J_2.a(ImLoginReporter())
        }
    }

    /** Deletes every cached conversation and its messages (the Lab's clean-up). */
    fun deleteAllConversations() {
        // toList() takes a snapshot, so the loop does not walk the returned collection while
        // deleting from it.
        kwaiIMManager.getCachedConversations(0).toList().forEach { kwaiIMManager.deleteConversation(it, true, null) }
    }

    fun loadConversations() {
        kwaiIMManager.a(0,ConversationListCallback())
    }

}
