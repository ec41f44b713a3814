// Stand-in for the web-view SDK's view component calls of a page: a toast, a loading hint (shown as a toast here).
@file:JvmName("ViewComponentCallerKt")
package com.kwai.yoda

import android.widget.Toast
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.model.LoadingParams
import com.kwai.yoda.model.ToastParams

fun showToast(webView: YodaBaseWebView, params: ToastParams) {
    Toast.makeText(webView.context, params.mText ?: "", Toast.LENGTH_SHORT).show()
}

fun showLoading(webView: YodaBaseWebView, params: LoadingParams) {
    if (!params.mText.isNullOrEmpty()) Toast.makeText(webView.context, params.mText, Toast.LENGTH_SHORT).show()
}
