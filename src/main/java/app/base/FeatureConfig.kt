/*
 * Answers feature flags and environment values, mostly by delegating to the nested AppEnvironment.
 * AppEnvironment reads the MMKV local store and the app's debuggable flag on every call, so a
 * changed preference applies from the next call on. The web page, file and debug addresses all
 * derive from baseUrl, and many members are aliases that return the same value.
 */
package app.base

import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.provider.Settings
import androidx.lifecycle.MutableLiveData
import com.zensarel.hlg.MainAppLike
import java.util.UUID

/**
 * Lets other files name the nested object as AppEnvironment directly.
 */
typealias AppEnvironment = FeatureConfig.AppEnvironment

/**
 * Feature flags and the app's environment. The hosts are settings: the system property or the stored
 * preference named below, else the built-in host.
 */
object FeatureConfig {
    val oaidLiveData = MutableLiveData<String>()

    val appEnvironment get() = AppEnvironment
    val instance get() = this

    /**
     * A null context falls back to the application instance, so the answer is the debuggable flag
     * of the app itself.
     */
    fun isEnabled(context: Context? = null) = AppEnvironment.isEnabled(context)
    fun isTestEnv() = AppEnvironment.isTest()
    fun isHashTagHidden() = false
    fun isCollectEnabled() = true
    fun isLogCheckEnabled(context: Context) = AppEnvironment.isDebuggable(context)
    fun getChannel() = AppEnvironment.channel(MainAppLike.app)
    fun getDeviceId(context: Context) = AppEnvironment.deviceId(context)
    /** Random OAuth state sent with a third-party login request. */
    fun createState() = UUID.randomUUID().toString()
    val AppEnv get() = AppEnvironment
    fun isDebugEnabled(context: Context) = AppEnvironment.isDebuggable(context)
    /**
     * True only when the package manager finds the package; a not-found lookup throws and is
     * caught by runCatching.
     */
    fun isWechatInstalled() = runCatching { MainAppLike.app.packageManager.getPackageInfo("com.tencent.mm", 0) }.isSuccess

    object AppEnvironment {
        const val KEY_API_URL = "hlg.api.url"
        const val KEY_FILE_URL = "hlg.file.url"
        private val globalId = MutableLiveData<String>()
        private var logEnabled = false

        /**
         * A system property wins over the stored preference. With neither set, callers fall back
         * to their own value; for example, baseUrl picks the test or online host by test_env.
         */
        private fun setting(key: String): String? =
            System.getProperty(key) ?: LocalStore.preferences().getString(key, null)

        fun isTest() = LocalStore.preferences().getBoolean("test_env", false)
        fun isTestEnvironment() = isTest()
        fun isTestEnv(context: Context? = null) = isTest()
        fun isTestMode() = isTest()
        fun isOfflineServer() = LocalStore.preferences().getBoolean("offline_server", false)
        /**
         * Enabling the formal server stores offline_server as false, so isOfflineServer answers
         * false; disableFormalServer stores true.
         */
        fun enableFormalServer() { LocalStore.preferences().putBoolean("offline_server", false) }
        fun disableFormalServer() { LocalStore.preferences().putBoolean("offline_server", true) }

        /** The API base URL, ending in "/" as Retrofit requires. */
        fun baseUrl(): String = setting(KEY_API_URL) ?: if (isTest()) "https://api.test.example/" else "https://api.example/"
        /**
         * With no file URL setting, files share the API base URL.
         */
        fun fileUrl(): String = setting(KEY_FILE_URL) ?: baseUrl()
        /**
         * The path is appended with no separator, so the result follows whatever base URL the
         * setting gives.
         */
        fun userAgreementUrl() = "${baseUrl()}h5/agreement"
        fun privacyPolicyUrl() = "${baseUrl()}h5/privacy"
        fun debugUrl(): String = baseUrl()
        /**
         * Only the host part of the base URL, or an empty string when none can be parsed.
         */
        fun apiHost(): String = Uri.parse(baseUrl()).host ?: ""
        fun pushUrlPathInfix() = "/rest/push"
        fun environment() = if (isTest()) "test" else "online"
        fun getEnvId() = environment()

        fun productName() = "hlg"
        fun getKpn() = "HLG"
        fun ssoKey() = ""
        fun channel(context: Context) = "official"
        /**
         * Empty string when no AccountId is stored.
         */
        fun userId() = LocalStore.preferences().getString("AccountId", "") ?: ""
        fun globalIdLiveData() = globalId

        /**
         * Returns ANDROID_ID when the system gives a non-empty one. Otherwise it returns a random
         * UUID, generated once, stored under device_id and reused on later calls.
         */
        fun deviceId(context: Context): String {
            val id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            if (!id.isNullOrEmpty()) return id
            val prefs = LocalStore.preferences()
            return prefs.getString("device_id", null) ?: UUID.randomUUID().toString().also {
                prefs.edit().putString("device_id", it).apply()
            }
        }
        fun deviceIdOf(context: Context) = deviceId(context)
        fun getDeviceId(context: Context) = deviceId(context)
        fun getBaseUrl() = baseUrl()

        /**
         * Tests the FLAG_DEBUGGABLE bit of the app's own flags, so it reflects the build, not a
         * runtime switch.
         */
        fun isDebuggable(context: Context) = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        fun isDebugBuild(context: Context) = isDebuggable(context)
        fun isDebugEnabled(context: Context) = isDebuggable(context)
        fun isDebugMode(context: Context) = isDebuggable(context)
        fun isDeveloperMode() = isDebuggable(MainAppLike.app)
        fun isInner(context: Context) = isDebuggable(context)
        /** The internal (debug) build: review mode and dev flags; the released app shows the publish prompt and author rows. */
        fun isEnabled(context: Context? = null) = isDebuggable(context ?: MainAppLike.app)
        fun isFeatureEnabled() = true
        fun isLite() = false
        fun isLiteMode() = isLite()
        fun isMainApp() = !isLite()
        /** The app key the tracker's token is issued for. */
        fun getAppKey() = getKpn()
        /** This build is not the CN test build. */
        const val isCnTest = false
        fun imClientId(context: Context) = productName()
        fun imAppId() = getKpn()
        fun imEnv() = environment()
        fun userReportUrl(userId: String) = "${baseUrl()}h5/report?userId=$userId"
        fun isOversea() = false
        fun isQqLoginHidden() = false
        fun shouldHideQqBind() = false
        fun isFilterDisabled() = false
        fun isFilterParamsEnabled() = true
        fun isOtherChannelEnabled(context: Context) = false
        fun isProxyEnabled(context: Context) = LocalStore.preferences().getBoolean("flutter_proxy_enabled", false)
        /**
         * The log switch lives only in memory and is false again after each process start.
         */
        fun isLogEnabled() = logEnabled
        fun enableLog() { logEnabled = true }
        fun disableLog() { logEnabled = false }
        fun generateState() = UUID.randomUUID().toString()
        /**
         * Example output: did=<device id> env=test api=<base URL> when test_env is set.
         */
        fun getDebugInfo(context: Context) = "did=${deviceId(context)} env=${environment()} api=${baseUrl()}"
        /** A long press on a profile's name opens the debug dialog: debug builds only. */
        fun canLongPress(context: Context) = isDebuggable(context)
        /** Whether profiles hide their tag chips (a local switch; off unless set). */
        fun isHideProfileTags() = LocalStore.preferences().getBoolean("hide_profile_tags", false)
    }
}
