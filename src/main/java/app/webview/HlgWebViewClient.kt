package app.webview

import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.kwai.yoda.bridge.YodaBaseWebView
import com.zensarel.hlg.ui.scheme.SchemeFilterActivity

/**
 * The web page's client: web links load in the page; a link of another scheme (the app's own links) opens its screen
 * through [SchemeFilterActivity], as a deep link does.
 */
class HlgWebViewClient(private val webView: YodaBaseWebView) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        if (uri.scheme == "http" || uri.scheme == "https") return false
        webView.context.startActivity(Intent(webView.context, SchemeFilterActivity::class.java).setData(uri))
        return true
    }
}
