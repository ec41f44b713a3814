/*
 * Lets a web page set the hosting web view's top bar style: params are handed to observeUiHandle
 * with PageStyleParams as the target type, and the outcome goes back through subscribeResult.
 */
package com.zensarel.hlg.ui.scheme.function

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.function.YodaBridgeFunction
import com.kwai.yoda.model.PageStyleParams
import com.kwai.yoda.setTopBarStyle

class BeforeAppSetTopBarStyleFunction : YodaBridgeFunction() {
    override fun handler(
        webView: YodaBaseWebView?,
        nameSpace: String?,
        command: String?,
        params: String?,
        callbackId: String?
    ) {
        val disposable = observeUiHandle(
            webView, params, PageStyleParams::class.java
        ) { param ->
            if (webView != null) {
                webView.setTopBarStyle(param)
            }
        }
        subscribeResult(webView, nameSpace, command, callbackId, disposable)
    }

    companion object
}
