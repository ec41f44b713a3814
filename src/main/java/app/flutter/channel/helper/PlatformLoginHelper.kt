package app.flutter.channel.helper

import android.content.Context
import app.auth.phone.PlatformLoginListener
import com.kwai.middleware.openapi.cm.OpenapiUtils
import com.kwai.middleware.openapi.listener.OnPrefetchListener

/**
 * One-click login's first step: asks the carrier SDK for the SIM's number and passes the answer to
 * the listener, unless [stop] was called first.
 */
class PlatformLoginHelper(
    private val context: Context,
    private val loginType: Int,
    private val listener: PlatformLoginListener
) {
    private var stopped = false

    companion object {
        /** The listener that the carrier SDK's callbacks (app.util.AuthListener2, PrefetchListener) report to. */
        fun listenerOf(helper: PlatformLoginHelper): PlatformLoginListener = helper.listener
    }

    fun start() {
        OpenapiUtils().prefetch(context, loginType, object : OnPrefetchListener {
            override fun onSuccess(platform: String, phoneNum: String) {
                if (!stopped) listener.onSuccess(platform, phoneNum)
            }

            override fun onFail(platform: String, errorCode: Int, errorMsg: String) {
                if (!stopped) listener.onFail(platform, errorCode, errorMsg)
            }
        })
    }

    fun stop() {
        stopped = true
    }
}
