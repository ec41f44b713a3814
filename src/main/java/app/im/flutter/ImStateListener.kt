/*
 * Receives IM connection and sync callbacks from the SDK. Most callbacks only write a log line;
 * onStateChange also reports the new connection state and passes it to connectStateChange on the
 * main dispatcher.
 */
package app.im.flutter

import app.imsdk.listener.ImStateCallback
import app.imsdk.listener.TokenCallback
import app.metrics.ImStateReporter
import com.zensarel.hlg.MainAppLike
import app.reporting.util.Logger
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class ImStateListener constructor(@JvmField val manager: IMPlugin) : ImStateCallback {

    override fun onTokenInvalidated(callback: TokenCallback) {
        Logger.tag("IMManager").log("onTokenInvalidated")

    }

    override fun onSyncConversationComplete(code: Int) {
        Logger.tag("IMManager").log("onSyncConversationComplete:$code")

    }

    override fun onSyncConversationStart() {
        Logger.tag("IMManager").log("onSyncConversationStart")

    }

    override fun onStateChange(state: Int) {
        ImStateReporter.reportConnectState(state, MainAppLike.app)
        Logger.tag("IMManager").log("onStateChange:$state")
        // Reporting and logging run synchronously on the calling thread; a new MainScope then runs
        // connectStateChange on the main dispatcher, whatever thread delivered the callback.
        MainScope().launch {
            connectStateChange(this@ImStateListener, state)
        }

    }

    override fun onSyncUserGroupComplete() {
        Logger.tag("IMManager").log("onSyncUserGroupComplete")

    }

    override fun onPushSyncConversationStart() {
        Logger.tag("IMManager").log("onPushSyncConversationStart")
    }
}
