/*
 * Opens the login screen on the given activity's fragment manager and answers the page once the
 * login flow reports its outcome. The reply is sent from that callback rather than when the
 * handler returns.
 */
package com.zensarel.hlg.ui.scheme.function

import androidx.fragment.app.FragmentActivity
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.YodaBridgeFunction
import com.zensarel.hlg.base.UserManager

class LoginFunction(private val fragmentActivity: FragmentActivity) : YodaBridgeFunction() {

    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String,
        command: String,
        params: String,
        callbackId: String
    ) {
        try {
            UserManager.showLoginFragment(fragmentActivity.supportFragmentManager) { loginSucceed ->
                val functionResult = FunctionResultParams()
                // mResult is 1 for a successful login and 0 for any other outcome.
                functionResult.mResult = if (loginSucceed) 1 else 0
                callBackFunction(webView, functionResult, nameSpace, command, null, callbackId)
            }
        } catch (e: Exception) {
            throw YodaException(125002, e.message)
        }
    }

    companion object
}
