/*
 * Initialises KSecurity with debug or release credentials, chosen by FeatureConfig.isTestEnv, and
 * a SecurityLogCallback. After a successful initialisation, that callback requests an EGid, and
 * the OaidDfpCallback it passes then calls fetchOaid on this same instance. fetchOaid caches the
 * OAID under OAID_KEY, where OaidSupplier reads it, and tracks one OAID event.
 */
package app.startup

import android.app.Application
import app.base.FeatureConfig
import app.base.PrivateFiles
import app.base.LocalStore
import app.event.EventTracker
import app.task.ContextTask
import com.kuaishou.android.security.KSecurity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class KSecurityInitTask : ContextTask<Application> {
    companion object {
        private const val myAppID = "YOUR_KSECURITY_APP_ID"
        private const val mAppKey = "YOUR_KSECURITY_APP_KEY"
        private const val myAppIDDebug = "YOUR_KSECURITY_DEBUG_APP_ID"
        private const val mAppKeyDebug = "YOUR_KSECURITY_DEBUG_APP_KEY"
    }
    override fun execute(context: Application) {
        if (FeatureConfig.isTestEnv()) {
            initSecurity(context, myAppIDDebug, mAppKeyDebug)
        } else {
            initSecurity(context, myAppID, mAppKey)
        }
    }

    fun initSecurity(application: Application, appId: String, appKey: String) {
        KSecurity.setSpeedPackageName(application.packageName)
        // This private file is the one SecurityLogCallback.report writes KSecurity's log lines
        // into.
        val logPath = PrivateFiles.getFile(application, "k_security_log")
        KSecurity.Initialize(
            application, appId, appKey, FeatureConfig.getChannel(), FeatureConfig.getDeviceId(application), SecurityLogCallback(this, logPath)
        )
    }
    fun fetchOaid() {
        var oaid = KSecurity.getOAID()
        if (oaid.isNullOrEmpty()) {
            // OAID 未就绪时每 500ms 重试一次，最多 4 次
            MainScope().launch {
                repeat(4) {
                    delay(500)
                    oaid = KSecurity.getOAID()
                    if (!oaid.isNullOrBlank()) {
                        LocalStore.prefs().putString("OAID_KEY", oaid).commit()
                        EventTracker.trackClick("OAID", "2066429")
                        return@launch
                    }
                }
            }
        } else {
            LocalStore.prefs().putString("OAID_KEY", oaid).commit()
            EventTracker.trackClick("OAID", "2066429")
        }
    }
}
