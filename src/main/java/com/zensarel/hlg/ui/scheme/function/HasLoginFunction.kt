/*
 * Tells the page whether a user is logged in, replying through callBackFunction with a bare
 * FunctionResultParams that has no extra fields.
 */
package com.zensarel.hlg.ui.scheme.function

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.bridge.YodaException
import com.kwai.yoda.function.FunctionResultParams
import com.kwai.yoda.function.YodaBridgeFunction
import com.zensarel.hlg.base.UserManager

class HasLoginFunction : YodaBridgeFunction() {

    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String,
        command: String,
        params: String,
        callbackId: String
    ) {
        try {
            val functionResult = FunctionResultParams()
            // The login state is carried in mResult itself: 1 when UserManager reports a login, 0
            // otherwise.
            functionResult.mResult = if (UserManager.isLogin()) 1 else 0
            callBackFunction(webView, functionResult, nameSpace, command, null, callbackId)
        } catch (e: Exception) {
            throw YodaException(125002, e.message)
        }
    }

    companion object
}
