/*
 * Bridge handler for showing a loading view: observeUiHandle gets the params with the
 * LoadingParams class and a consumer that calls showLoading, and subscribeResult takes that result
 * along with callbackId.
 */
package com.kwai.yoda.function

import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.LoadingParams
import com.kwai.yoda.showLoading

import io.reactivex.functions.Consumer

class ShowLoadingFunction : YodaBridgeFunction() {

    override fun handler(webView: YodaBaseWebView?, nameSpace: String, command: String, params: String, callbackId: String) {
        subscribeResult(webView, nameSpace, command, callbackId,
                observeUiHandle(webView, params, LoadingParams::class.java, Consumer { loadingParams  ->
                    webView?.run {
                        // A null webView skips this call, so nothing is shown.
                        showLoading(this, loadingParams)
                    }
                }))
    }
}
