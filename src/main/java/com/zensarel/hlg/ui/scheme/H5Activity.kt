package com.zensarel.hlg.ui.scheme

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.webview.manager.HlgWebViewController
import com.kwai.yoda.bridge.YodaBaseWebView
import com.zensarel.hlg.R

/**
 * Web page screen: loads the url from its extras in the web-view SDK's view under a title bar. The bar shows the
 * given title; a blank one shows the page's own title once loaded, and the url until then. The page is a fragment of
 * the layout, which [HlgWebViewController] sets up: its web view client, title and status bar managers and the
 * app's JS bridges.
 */
class H5Activity : AppCompatActivity() {
    private lateinit var webView: YodaBaseWebView
    private lateinit var titleView: TextView
    private val page = Fragment(R.layout.activity_h5)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().replace(android.R.id.content, page).commitNow()
    }

    /** The page fragment's view exists from the first start on. */
    @SuppressLint("SetJavaScriptEnabled")
    override fun onStart() {
        super.onStart()
        if (::webView.isInitialized) return
        titleView = findViewById(R.id.title)
        findViewById<View>(R.id.back).setOnClickListener { onBackPressed() }
        webView = findViewById(R.id.yoda_web_view)
        HlgWebViewController(page, webView).onCreate()
        val url = intent.getStringExtra(KEY_URL)
        val givenTitle = intent.getStringExtra(KEY_TITLE)?.takeIf { it.isNotBlank() }
        titleView.text = givenTitle ?: url
        if (givenTitle == null) {
            webView.webChromeClient = object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    if (!title.isNullOrBlank()) titleView.text = title
                }
            }
        }
        url?.let { webView.loadUrl(it) }
    }

    override fun onBackPressed() {
        if (webView.canGoBack()) webView.goBack() else super.onBackPressed()
    }

    companion object {
        const val KEY_URL = "url"
        const val KEY_TITLE = "title"

        /** Extras for [start]: the page url and its title (blank keeps the page's own). */
        @JvmStatic
        fun createIntent(url: String, title: String): Bundle =
            Bundle().apply { putString(KEY_URL, url); putString(KEY_TITLE, title) }

        @JvmStatic
        fun start(context: Context, extras: Bundle) {
            val intent = Intent(context, H5Activity::class.java).putExtras(extras)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
