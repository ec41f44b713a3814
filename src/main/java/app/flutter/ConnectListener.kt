/*
 * Handles connection-state and sync callbacks from the messaging client. Each state change is
 * reported to ImStateReporter, logged, and sent to Flutter as JSON through the manager's
 * eventSink. State 2 additionally signs the user out and opens the login screen. The other
 * overrides only log.
 */
package app.flutter

import app.metrics.ImStateReporter
import app.user.UserInfoHolder
import app.utils.ToastUtils
import com.zensarel.hlg.MainAppLike
import com.zensarel.hlg.base.UserManager
import com.alibaba.android.arouter.launcher.ARouter
import e.s.i.W
import e.s.i.o_2
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import timber.log.Timber

class ConnectListener(private val manager: IMManager): W {
    override fun a(state: Int) {
        ImStateReporter.instance.reportConnectState(state, MainAppLike.getApplication())
        Timber.tag("IMManager").i("onStateChange:$state")
        // A new MainScope is launched per state change, so the sink emit, toast and navigation run
        // on the main thread; a null eventSink skips only the emit.
        MainScope().launch {
            // For example, state 2 is sent as {"connectState":2}.
            val finalJson = "{\"connectState\":${state}}"
            manager.eventSink?.success(finalJson)
            // state 2: the login session is no longer valid, force a new login
            if (state == 2) {
                ToastUtils.show(MainAppLike.getApplication(), "登录态失效，请重新登录")
                // Logout runs before UserInfoHolder is cleared and the login route is opened.
                UserManager.instance.logout(MainAppLike.getApplication())
                UserInfoHolder.clear()
                ARouter.getInstance().build("/app/account/login")
                        .navigation()
            }
        }
    }

    /**
     * None of these overrides sends anything to Flutter.
     */
    override fun b() {
        Timber.tag("IMManager").i("onSyncUserGroupComplete")

    }

    override fun a() {
        Timber.tag("IMManager").i("onPushSyncConversationStart")
    }

    override fun c() {
        Timber.tag("IMManager").i("onSyncConversationStart")
    }

    override fun b(state: Int) {
        Timber.tag("IMManager").i("onSyncConversationComplete:$state")
    }

    override fun a(callback: o_2) {
        Timber.tag("IMManager").i("onTokenInvalidated")

    }
}
