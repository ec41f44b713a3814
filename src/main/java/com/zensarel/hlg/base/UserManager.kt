/*
 * Holds the signed-in session for the whole process. A LoginInfo sits in a LiveData that every
 * token and id getter reads, and a JSON copy sits in the key-value store with the sns type and the
 * last refresh time. restoreLogin reloads that copy at startup, and again in non-main processes
 * when they receive the refresh broadcast. onLoginSuccess and logout write the copy, clear caches,
 * update the account middleware and push registration, then broadcast from the main process.
 * checkLogin and showLoginFragment start a login while logged out, and token refresh runs on IO
 * before applying its result on the main thread.
 */
package com.zensarel.hlg.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import app.interceptor.cache.CacheManager
import app.account.AccountApi
import app.main.core.base.CacheCleaner
import app.media.TagStickerTracker
import app.base.LocalStore
import app.main.core.base.LoginMiddleFragment
import app.main.core.base.SessionStore
import app.main.core.base.SessionSync
import app.main.core.base.conversation.ConversationRepository
import app.reporting.util.Logger
import com.alibaba.android.arouter.launcher.ARouter as Router
import app.startup.ActivityTracker
import com.google.gson.Gson
import com.kwai.middleware.azeroth.Azeroth2
import com.kwai.middleware.azeroth.AzerothAccount
import com.kwai.middleware.login.model.LoginInfo
import com.zensarel.hlg.MainAppLike
import android.app.NotificationManager
import com.velbeno.gifshow.push.huawei.HuaweiPushInitializer
import com.velbeno.gifshow.push.oppo.OppoPushInitializer
import com.velbeno.gifshow.push.vivo.VivoPushInitializer
import com.velbeno.gifshow.push.xiaomi.XiaomiPushInitializer
import com.velbeno.gifshow.push.badge.KwaiHomeBadger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object UserManager {

    /**
     * Setting .value on a LiveData must happen on the main thread, which is why doRefreshToken
     * switches to Dispatchers.Main before it assigns.
     */
    val loginInfoLiveData = MutableLiveData<LoginInfo>()

    private val snsTypeLiveData = MutableLiveData<String>()

    /**
     * Empty when no type was ever set, and also after logout or a failed restore sets it to null.
     */
    val snsType: String
        get() = snsTypeLiveData.value.orEmpty()

    /**
     * Declared above the init block on purpose: initializers run in declaration order, so moving
     * it below would register a null receiver.
     */
    val userInfoReceiver = UserInfoBroadCardReceiver()

    init {
        // Runs on first access to UserManager, so a non-main process starts listening only once
        // something touches this object.
        registerReceiver()
    }

    val passToken: String
        get() = loginInfoLiveData.value?.passToken ?: ""

    val security: String
        get() = loginInfoLiveData.value?.security ?: ""

    val serviceToken: String
        get() = loginInfoLiveData.value?.serviceToken ?: ""

    val userId: String
        /**
         * Falls back to "-1", not empty, while no LoginInfo is loaded. The JvmName avoids a JVM
         * signature clash with getUserId() below.
         */
        @JvmName("userId") get() = loginInfoLiveData.value?.userID ?: "-1"

    fun getUserId(): String = userId

    val currentUserId: String
        get() = userId

    fun currentUserId(): String = userId

    fun isLoggedIn(): Boolean = isLogined

    fun isLogin(): Boolean = isLogined

    /** The same session under the name some callers use. */
    object UserSessionHolder {
        val loginInfoLiveData get() = UserManager.loginInfoLiveData
        val currentUserId: String get() = userId
        fun getUserId(): String = userId
        fun isLoggedIn(): Boolean = isLogined
    }

    fun restoreLogin() {
        try {
            // An empty stored string means logged out, because logout overwrites the key with ""
            // rather than removing it.
            val raw = LocalStore.kvStore.prefs().getString("LoginInfo", "")
            if (!raw.isNullOrEmpty()) {
                val loginInfo = Gson().fromJson<LoginInfo>(raw, LoginInfo::class.java)

                val type = LocalStore.kvStore.prefs().getString("SnsType", "")

                loginInfoLiveData.value = loginInfo
                snsTypeLiveData.value = type

                // Other processes only reload through the broadcast receiver, so the session sync
                // runs in the main process alone.
                if (MainAppLike.isMainProcess()) {
                    SessionSync.instance.sync()
                }

                Logger.withTag("UserManager").debug("hasLogin")
            } else {
                loginInfoLiveData.value = null
                Logger.withTag("UserManager").debug("not login")
            }
            // Reached on both branches, so even a logged-out start schedules a refresh check,
            // which itself runs off the main thread.
            refreshTokenIfNeeded()
        } catch (ex: Throwable) {
            // Any failure, such as malformed JSON, resets both values so the app continues logged
            // out instead of half restored.
            Logger.withTag("UserManager").error(ex, "restore login failed")
            loginInfoLiveData.value = null
            snsTypeLiveData.value = null
        }
    }

    /**
     * Reads the flag inside LoginInfo, so a restored LoginInfo can still report not logged in.
     */
    val isLogined: Boolean
        get() = loginInfoLiveData.value?.isLogined ?: false

    val isNewUser: Boolean
        get() = loginInfoLiveData.value?.isNewUser ?: false


    /**
     * Stored apart from LoginInfo, so logout leaves it as it is; onLoginSuccess passes it to
     * Azeroth2.login.
     */
    var visitorChecking: Boolean
        set(value) {
            LocalStore.kvStore.prefs().putBoolean("VISITOR_CHECKING", value)
        }
        get() = LocalStore.kvStore.prefs().getBoolean("VISITOR_CHECKING", false)

    // Refreshes the token at most once a day.
    fun refreshTokenIfNeeded() {
        GlobalScope.launch(Dispatchers.IO) {
            val now = System.currentTimeMillis()
            val last = LocalStore.kvStore.prefs().getLong("TokenRefresh", 0)
            // The window is 86,400,000 ms. TokenRefresh defaults to 0, so with no saved time the
            // first call refreshes. A save at time T makes a call at T+25h refresh, while a call
            // at T+23h does not.
            if (now - last > (24 * 3600 * 1000)) {
                doRefreshToken()
            }
        }
    }

    /** Whether the user chose to look around before logging in. */
    fun isBrowseFirst(): Boolean = LocalStore.kvStore.prefs().getBoolean("BROWSE_FIRST", false)

    fun setBrowseFirst(value: Boolean) {
        LocalStore.kvStore.prefs().putBoolean("BROWSE_FIRST", value)
    }

    val recentSnsType: String
        get() {
            // Written at every login and, unlike SnsType, never cleared by logout, so it keeps the
            // last type used.
            return LocalStore.kvStore.prefs().getString("recentSnsType", "")
        }

    // Other processes reload the login state when the main process broadcasts a change.
    private fun registerReceiver() {
        // The main process writes the state and sends the broadcast itself, so it does not listen
        // for it.
        if (!MainAppLike.isMainProcess()) {
            val intentFilter = IntentFilter()
            intentFilter.addAction("intent.filter.refresh.user.info")
            MainAppLike.app.registerReceiver(userInfoReceiver, intentFilter)
        }
    }

    private fun sendRefreshBroadcast() {
        if (MainAppLike.isMainProcess()) {
            val intent = Intent()
            intent.action = "intent.filter.refresh.user.info"
            MainAppLike.app.sendBroadcast(intent)
        }
    }

    fun checkLogin(callback: ((Boolean) -> Unit)? = null): Boolean {
        return if (!isLogined) {
            // Only onLoginSuccess invokes the stored callback, once, and the next checkLogin
            // replaces it.
            loginCallback = callback
            // Returns false at once; the outcome of the login screen arrives only through the
            // stored callback.
            Router.getInstance().build("/app/account/login").navigation()
            false
        } else {
            true
        }
    }

    fun loginFromTopActivity(callback: (Boolean) -> Unit) {
        // With no tracked activity, or a top activity that is not a FragmentActivity, nothing
        // happens and the callback is never called.
        ActivityTracker.currentActivity?.get()?.let { top ->
            if (top is FragmentActivity) {
                showLoginFragment(top.supportFragmentManager, callback)
            }
        }
    }

    fun showLoginFragment(
        fragmentManager: FragmentManager,
        callback: (Boolean) -> Unit
    ) {
        if (!isLogined) {
            // Reusing the tagged fragment replaces its callback instead of stacking a second login
            // fragment.
            val middle = fragmentManager.findFragmentByTag("login_middle")
            if (middle is LoginMiddleFragment) {
                middle.setCallback(callback)
                middle.show()
            } else {
                val loginFragment = LoginMiddleFragment()
                loginFragment.setCallback(callback)
                val transition = fragmentManager.beginTransaction()
                transition.add(loginFragment, "login_middle")
                transition.commit()
            }

        } else {
            // Already logged in: the callback fires synchronously with true, and no UI is shown.
            callback.invoke(true)
        }
    }

    private var loginCallback: ((Boolean) -> Unit)? = null

    fun onLoginSuccess(loginInfo: LoginInfo, type: String, source: String) {
        // Cleared before the new value is published, so observers reacting below find nothing
        // cached from the previous session.
        CacheManager.clear()
        loginInfoLiveData.value = loginInfo
        snsTypeLiveData.value = type
        // Taken and cleared before invoking, so a callback that calls checkLogin again can store a
        // new one without it being wiped.
        val callback = loginCallback
        loginCallback = null
        callback?.invoke(true)

        saveLoginInfo(loginInfo)
        LocalStore.kvStore.prefs().putString("SnsType", type).commit()
        LocalStore.kvStore.prefs().putString("recentSnsType", type).commit()
        // Sent only after the prefs are committed, because receiving processes reload from those
        // prefs.
        sendRefreshBroadcast()

        Azeroth2.login(
            AzerothAccount(
                loginInfo.userID,
                loginInfo.passToken,
                loginInfo.serviceToken,
                loginInfo.security,
                visitorChecking
            )
        )

        registerAllPushToken()
        SessionSync.instance.sync()
    }

    fun logout(context: Context) {
        CacheManager.clear()
        loginInfoLiveData.value = null
        snsTypeLiveData.value = null
        // Overwritten with "" rather than removed, which restoreLogin reads as logged out;
        // recentSnsType, TokenRefresh and VISITOR_CHECKING are kept.
        LocalStore.kvStore.prefs().putString("LoginInfo", "").commit()
        LocalStore.kvStore.prefs().putString("SnsType", "").commit()

        registerAllPushToken()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager)?.cancelAll()
        KwaiHomeBadger.removeAppBadge(context)
        ConversationRepository.PageEventCenter.clear()
        CacheCleaner.instance.clear()
        TagStickerTracker.clearHistory()
        SessionStore.instance.reset()
        Azeroth2.logout()

        // Sent last, after all local clearing, so other processes reload an empty login.
        sendRefreshBroadcast()
    }

    suspend fun doRefreshToken() {
        try {
            Logger.info("try refresh tk")
            // A null response leaves the tokens and TokenRefresh untouched, so the next
            // refreshTokenIfNeeded call tries again.
            val resp = AccountApi.refreshToken()
            if (resp != null) {
                Logger.info("refresh tk succ")
                // The running process goes on with the renewed tokens: its login and the passport's.
                withContext(Dispatchers.Main) {
                    // Checked on the main thread, so a logout made while the request was in flight
                    // is not undone by the response.
                    if (isLogined) {
                        saveLoginInfo(resp)
                        loginInfoLiveData.value = resp; SessionSync.instance.sync()
                    }
                }
            }
        } catch (err: Throwable) {
            Logger.error(err, "refresh tk failed")
        }
    }

    private fun saveLoginInfo(loginInfo: LoginInfo) {
        LocalStore.kvStore.prefs()
            .putString("LoginInfo", Gson().toJson(loginInfo, LoginInfo::class.java)).commit()
        // Stamping the time here means both a login and a successful refresh restart the daily
        // refresh window.
        LocalStore.kvStore.prefs().putLong("TokenRefresh", System.currentTimeMillis())
            .commit()
    }

    // The push SDK core (KwaiPushManager) is not in the build: its token registration goes straight to the channel stand-ins.
    private fun registerAllPushToken() {
        // Called after login, after logout and on each refresh broadcast, so every channel
        // re-registers whenever the session changes.
        HuaweiPushInitializer.register()
        XiaomiPushInitializer.register()
        OppoPushInitializer.register()
        VivoPushInitializer.register()
    }

    class UserInfoBroadCardReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Reloads from the stored prefs rather than from the intent, which carries no extras.
            if (intent.action == "intent.filter.refresh.user.info") {
                restoreLogin()
                registerAllPushToken()
            }
        }
    }
}
