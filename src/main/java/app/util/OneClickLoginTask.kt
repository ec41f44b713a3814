/*
 * Wraps one carrier SDK auth call. Success hands the listener the response token with the state
 * code, failure and cancel both end in onFail, and release() silences anything that arrives later.
 */
package app.util

import android.content.Context
import com.kwai.middleware.openapi.auth.BaseAuthResponse
import com.kwai.middleware.openapi.cm.OpenapiUtils
import com.kwai.middleware.openapi.listener.OnAuthListener

/**
 * One-click login's second step: asks the carrier SDK for a login token for the SIM's number and
 * passes it on, unless [release] was called first.
 */
class OneClickLoginTask(
    private val context: Context,
    private val loginType: Int,
    private val listener: OneClickLoginListener
) {
    /**
     * A cancel reaches onFail with errorCode 0 and the message "Canceled".
     */
    interface OneClickLoginListener {
        fun onSuccess(platform: String, token: String, code: String)
        fun onFail(platform: String, errorCode: Int, errorMsg: String)
    }

    /**
     * Only release() sets this, and nothing resets it, so a released task stays silent even if
     * start() runs again.
     */
    private var released = false

    fun start() {
        OpenapiUtils().auth(context, loginType, object : OnAuthListener {
            override fun onSuccess(platform: String, stateCode: String, data: BaseAuthResponse) {
                // stateCode is passed on as the code argument.
                if (!released) listener.onSuccess(platform, data.token, stateCode)
            }

            override fun onFail(platform: String, stateCode: String, errorCode: Int, errorMsg: String) {
                if (!released) listener.onFail(platform, errorCode, errorMsg)
            }

            override fun onCancel(platform: String, stateCode: String) {
                if (!released) listener.onFail(platform, 0, "Canceled")
            }
        })
    }

    fun release() {
        released = true
    }
}
