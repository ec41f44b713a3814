/*
 * Connects a Yoda web view to a fragment by supplying the web view, the app's status bar, title
 * bar and web view client, and by exposing native handlers to page JavaScript. onCreate runs the
 * base setup first and then registers the handlers under the beforeapp namespace. Status bar and
 * title bar managers are built fresh on each request, while the client is built once and reused.
 */
package app.webview.manager

import androidx.fragment.app.Fragment
import android.webkit.WebViewClient
import com.kwai.yoda.bridge.YodaBaseWebView
import com.kwai.yoda.controller.YodaWebViewFragmentController
import com.kwai.yoda.interfaces.StatusBarManager
import com.kwai.yoda.interfaces.TitleBarManager
import com.zensarel.hlg.R
import com.zensarel.hlg.ui.scheme.function.BeforeAppSetTopBarStyleFunction
import com.zensarel.hlg.ui.scheme.function.DeviceInfoFunction
import com.zensarel.hlg.ui.scheme.function.GetClipboardFunction
import com.zensarel.hlg.ui.scheme.function.HasLoginFunction
import com.zensarel.hlg.ui.scheme.function.LoginFunction
import com.zensarel.hlg.ui.scheme.function.ShareUrlBridge
import app.webview.HlgWebViewClient
import timber.log.Timber

class HlgWebViewController(fragment: Fragment, yodaWebView: YodaBaseWebView) : YodaWebViewFragmentController(fragment) {
    private var webViewClient: HlgWebViewClient? = null
    private val webView: YodaBaseWebView = yodaWebView

    /**
     * Each call binds a namespace and name, such as beforeapp.login, to a handler. requireActivity
     * throws if the fragment is detached, so this must run while it is attached.
     */
    fun registerBridgeFunctions() {
        webView.javascriptBridge.registerFunction("beforeapp", "login", LoginFunction(fragment.requireActivity()))
        webView.javascriptBridge.registerFunction("beforeapp", "hasLogin", HasLoginFunction())
        webView.javascriptBridge.registerFunction("beforeapp", "setTopBarStyle", BeforeAppSetTopBarStyleFunction())
        webView.javascriptBridge.registerFunction("beforeapp", "getDeviceInfo", DeviceInfoFunction())
        webView.javascriptBridge.registerFunction(
            "beforeapp",
            "shareUrl",
            ShareUrlBridge(fragment.requireActivity())
        )
        webView.javascriptBridge.registerFunction(
            "beforeapp",
            "getCopyText",
            GetClipboardFunction(fragment.requireActivity())
        )

    }

    override fun findWebView(): YodaBaseWebView {
        return webView
    }

    override fun getStatusBarManager(): StatusBarManager {
        return FixedStatusBarManager(fragment.activity, webView)
    }

    override fun getTitleBarManager(): TitleBarManager {
        // Before the fragment's view exists, fragment.view is null, so the manager receives a null
        // root and its title bar stays null.
        return WebTitleBarManager(fragment.view?.findViewById(R.id.yoda_titlebar_root), webView)
    }

    override fun getWebViewClient(): WebViewClient {
        Timber.tag("HlgWebView").i("getWebViewClient")
        // The client is created on the first call only, and later calls return that same instance,
        // so the non-null assertion below always holds.
        if (webViewClient == null) {
            webViewClient = HlgWebViewClient(webView)
        }
        return webViewClient!!
    }

    override fun onCreate(): Boolean {
        super.onCreate()
        registerBridgeFunctions()
        return true
    }

    companion object
}
